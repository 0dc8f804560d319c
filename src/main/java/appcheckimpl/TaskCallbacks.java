package appcheckimpl;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Continuations of the token providers' tasks; kind picks the case.
 */
public final class TaskCallbacks implements Continuation {
    public final int kind;

    public TaskCallbacks(int kind) {
        this.kind = kind;
    }

    /** Kind 16, the one used: an App Check token task to its token, the placeholder one on an error. */
    @Override
    public final Object then(Task task) {
        if (!task.isSuccessful()) {
            return Tasks.forException(task.getException());
        }
        return Tasks.forResult(((TokenResult) task.getResult()).token);
    }
}
