/*
 * Coroutine body that, when run from a SettingsActivity, opens the remote selection screen with
 * the search screen on top of it as one task stack. Each invoke builds a fresh instance through
 * create, bound to the same activity, and runs invokeSuspend straight away. The body never
 * suspends, so invoke always returns Unit.
 */
package settings;

import android.app.TaskStackBuilder;
import android.content.Intent;

import app.remote2.RemoteUtils;

import app.util.AppHelper;
import app.util.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.bravovik.remotefortoshiba.App;
import com.bravovik.remotefortoshiba.instructionsnew.InstructionsActivityNew;
import com.bravovik.remotefortoshiba.remoteselect.RemoteSelectActivity;
import com.bravovik.remotefortoshiba.search.SearchActivityNew;
import com.bravovik.remotefortoshiba.settings.SettingsActivity;

import remoteconfig.j_2;

public final class RemoteSelectNavigation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SettingsActivity activity;

    public RemoteSelectNavigation(SettingsActivity settingsActivity, Continuation continuation) {
        super(2, continuation);
       activity = settingsActivity;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call gets its own lambda instance, so the state of this instance is never reused
        // between runs.
        RemoteSelectNavigation navigation = (RemoteSelectNavigation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        navigation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RemoteSelectNavigation(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        SettingsActivity settingsActivity = this.activity;
        j_2.w(settingsActivity, "rootActivity");
        Intent intent = new Intent(settingsActivity, (Class<?>) RemoteSelectActivity.class);
        int requestCode = InstructionsActivityNew.DEFAULT_VALUE;
        App app = App.instance;
        RemoteUtils.getBooleanPref(AppHelper.getPreferences(), "connected_at_least_once");
        TaskStackBuilder create = TaskStackBuilder.create(settingsActivity);
        j_2.v(create, "create(...)");
        Intent intent2 = new Intent(settingsActivity, (Class<?>) SearchActivityNew.class);
        // The parent activities of RemoteSelectActivity go in first, then RemoteSelectActivity,
        // then SearchActivityNew. The search screen ends up on top, and Back returns to remote
        // selection.
        create.addParentStack(RemoteSelectActivity.class);
        create.addNextIntent(intent);
        create.addNextIntent(intent2);
        // startActivities launches the whole stack in one call, and no screen is started before
        // this point.
        create.startActivities();
        return Unit.INSTANCE;
    }
}
