/*
 * Builds the dialog that asks the user to check the saved device's name, as the body of a
 * coroutine. invoke calls create to get a fresh instance bound to the given continuation, then
 * runs invokeSuspend with Unit. invokeSuspend fills a TitledDialog from the activity's strings and
 * App.savedDevice, and returns it as the coroutine's result without suspending. Each instance
 * passes its activity and positive-button callback on to the copy that create makes.
 */
package app.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.bravovik.remotefortoshiba.App;
import com.bravovik.remotefortoshiba.R;
import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.ui.progressdialog.TitledDialog;

import com.bumptech.glide.Glide;

import kotlin.jvm.functions.Function1;

import app.ui.ViewUtilsKt;

public final class DeviceNameDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final Activity activity;

    public DeviceNameDialogCoroutine(Activity activity, Function1 callback, Continuation continuation2) {
        // The arity of 2 matches the scope and continuation that invoke receives.
        super(2, continuation2);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new DeviceNameDialogCoroutine(activity, callback, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation; other types
        // fail with ClassCastException before any dialog is built.
        DeviceNameDialogCoroutine coroutine = (DeviceNameDialogCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return coroutine.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resume value is rethrown here, so no dialog is built for a
        // failed start.
        ResultKt.throwOnFailure(obj);
        TitledDialog titledDialog = new TitledDialog(activity);
        String prompt = activity.getString(R.string.check_device_name);
        Intrinsics.checkNotNullExpressionValue(prompt, "getString(...)");
        ContactableDevice device = App.savedDevice;
        // With no saved device, name is null, and string concatenation puts the text null between
        // the brackets.
        String name = device != null ? device.getName() : null;
        // Title is the prompt followed by the saved device's name in brackets
        String title = prompt + "\n[" + name + "]";
        AppCompatTextView titleTv = titledDialog.getBinding().titleTV;
        Intrinsics.checkNotNullExpressionValue(titleTv, "titleTV");
        com.bumptech.glide.c.c(titleTv, null, title, null, 0, 0, 0, 125);
        View subtitleTV = titledDialog.getBinding().subtitleTV;
        Intrinsics.checkNotNullExpressionValue(subtitleTV, "subtitleTV");
        // This dialog never shows a subtitle.
        subtitleTV.setVisibility(View.GONE);
        Glide.with(titledDialog.getBinding().root.getContext()).load(Integer.valueOf(R.drawable.shift_to_continue))
                .into(titledDialog.getBinding().contentIV);
        titledDialog.getBinding().btnTV.setText(R.string.ok);
        TextView messageTv = titledDialog.getBinding().messageTV;
        String message = activity.getString(R.string.make_sure_device_and_upperCase_exposed);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        messageTv.setText(ViewUtilsKt.capitalize(message));
        // The callback given to the constructor runs on a positive button click; no negative
        // handler is set here.
        titledDialog.setUserOnPositiveBtnClick(callback);
        // The dialog is returned as the coroutine result rather than a suspension marker; this
        // method does not show it.
        return titledDialog;
    }
}
