/*
 * Starts a new task stack in one pass with no suspension, putting the search screen on top of the
 * remote-selection screen. invoke makes a fresh copy through create and runs invokeSuspend to
 * completion, so each launch starts the activities once.
 */
package app.jalvovio;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Intent;

import app.remote2.RemoteUtils;
import app.util.AppHelper;
import app.util.ResultUtils;
import com.bravovik.remotefortoshiba.App;
import com.bravovik.remotefortoshiba.instructionsnew.InstructionsActivityNew;
import com.bravovik.remotefortoshiba.remoteselect.RemoteSelectActivity;
import com.bravovik.remotefortoshiba.search.SearchActivityNew;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class NavigateHomeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;

    public NavigateHomeCoroutine(Activity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    /**
     * Ignores the incoming value; only the activity is carried over to the new instance.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new NavigateHomeCoroutine(this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        NavigateHomeCoroutine navigateHomeCoroutine = (NavigateHomeCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        navigateHomeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        Activity activity = this.activity;
        // Fails fast before any intent is built if the activity handed to the constructor was
        // null.
        Intrinsics.checkNotNullParameter(activity, "rootActivity");
        Intent intent = new Intent(activity, (Class<?>) RemoteSelectActivity.class);
        int i = InstructionsActivityNew.DEFAULT_VALUE;
        App app = App.instance;
        RemoteUtils.getBooleanPref(AppHelper.getPreferences(), "connected_at_least_once");
        TaskStackBuilder builder = TaskStackBuilder.create(activity);
        Intrinsics.checkNotNullExpressionValue(builder, "create(...)");
        Intent searchIntent = new Intent(activity, (Class<?>) SearchActivityNew.class);
        // The parents declared for RemoteSelectActivity must be added before the intents so they
        // sit beneath it. Back from search then goes to remote selection and on up that parent
        // chain.
        builder.addParentStack(RemoteSelectActivity.class);
        builder.addNextIntent(intent);
        builder.addNextIntent(searchIntent);
        // Launches the whole stack in one call, with SearchActivityNew as the visible activity and
        // RemoteSelectActivity directly below it.
        builder.startActivities();
        return Unit.INSTANCE;
    }
}
