/*
 * Handles task completion in one of three ways picked by kind, with target holding what that way
 * needs: either a Boolean callback or the root activity. Kind 0 passes success or failure to the
 * callback, and kind 1 reports success regardless of the outcome. Any other kind starts app
 * initialization on success or, on failure, offers a quit dialog.
 */
package app.remoteconfig;

import app.nav.SignInRequiredHandler;

import app.dialogs.DialogFactory;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.bravovik.remotefortoshiba.R;
import com.bravovik.remotefortoshiba.startup.RootActivity;

import kotlin.jvm.functions.Function1;

import remoteconfig.j_2;

public final class TaskCompletionHandler implements OnCompleteListener {
    /**
     * Selects the branch in onComplete. The target's type must match the branch, or the cast
     * fails.
     */
    public final int kind;
    public final Object target;

    public TaskCompletionHandler(Object obj, int type) {
        this.kind = type;
        this.target = obj;
    }

    @Override
    public final void onComplete(Task task) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                Function1 resultCallback = (Function1) obj;
                j_2.w(task, "task");
                if (task.isSuccessful()) {
                    // A null callback is tolerated in both outcomes.
                    if (resultCallback != null) {
                        resultCallback.invoke(Boolean.TRUE);
                    }
                    Boolean bool = (Boolean) task.getResult();
                } else if (resultCallback != null) {
                    resultCallback.invoke(Boolean.FALSE);
                }
                return;
            case 1:
                Function1 resultCallback2 = (Function1) obj;
                j_2.w(task, "<anonymous parameter 0>");
                // The task's outcome is not checked here, so TRUE is passed whenever a callback
                // exists.
                if (resultCallback2 != null) {
                    resultCallback2.invoke(Boolean.TRUE);
                }
                return;
            default:
                RootActivity activity = (RootActivity) obj;
                j_2.w(activity, "this$0");
                j_2.w(task, "task");
                if (task.isSuccessful()) {
                    activity.startInitialization();
                    return;
                }
                if ((task.getException() != null ? task.getException().getLocalizedMessage() : null) != null) {
                    Exception exception = task.getException();
                    String localizedMessage = exception != null ? exception.getLocalizedMessage() : null;
                    j_2.t(localizedMessage);
                }
                // No dialog is shown on a destroyed activity, since it can no longer display one.
                if (activity.isDestroyed()) {
                    return;
                }
                DialogFactory.createOptionDialogWithDefaults(activity, R.string.are_you_sure_quit_the_app, 2131231402, null, SignInRequiredHandler.INSTANCE, 20);
                return;
        }
    }
}
