package settings;

import android.content.Intent;

import com.bravovik.remotefortoshiba.help.HelpSelectionActivity;
import com.bravovik.remotefortoshiba.settings.SettingsActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The troubleshoot row: opens the help centre for the saved device, which is not connected from
 * here. It never suspends.
 */
public final class SettingsLaunchAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsActivity activity;

    public SettingsLaunchAction(SettingsActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SettingsLaunchAction(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SettingsLaunchAction) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Intent intent = new Intent(activity, HelpSelectionActivity.class);
        intent.putExtra("is_device_connected", false);
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
