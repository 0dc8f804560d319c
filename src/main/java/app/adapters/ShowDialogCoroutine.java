/*
 * Coroutine body that shows a titled dialog for an AppSearchFragment, putting the caller's tag in
 * brackets before a string resource. It takes a DeviceSession from the fragment, and finishes
 * without doing anything when either that session or the fragment's Context is null. create and
 * invoke build a fresh instance carrying the same owner and tag. invokeSuspend does all of its
 * work in one step: every path returns Unit and none suspends.
 */
package app.adapters;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.content.Context;

import app.callbacks.ClickLambda;
import app.dialogs.DialogFactory;

import kotlin.Unit;
import session.DeviceSession;

public final class ShowDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppSearchFragment owner;
    public final String tag;

    public ShowDialogCoroutine(AppSearchFragment appSearchFragment, String tag, Continuation continuation) {
        super(2, continuation);

        this.owner = appSearchFragment;
        this.tag = tag;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowDialogCoroutine(this.owner, this.tag, continuation);
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowDialogCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with an exceptional result, before any
        // dialog work starts.
        ResultKt.throwOnFailure(obj);

        AppSearchFragment owner = this.owner;
        owner.getClass();
        final DeviceSession lCurrConnectionState = com.google.android.recaptcha.internal.a.a(owner);
        Unit unit = Unit.INSTANCE;
        if (lCurrConnectionState == null) {
            return unit;
        }

        final Context ctx = owner.getContext();
        if (ctx == null) {
            return unit;
        }

        String btnName = ctx.getString(2131886119);
        com.google.android.recaptcha.internal.a.r(lCurrConnectionState,
                DialogFactory.createTitledDialog(ctx, null, "[" + this.tag + "] " + btnName, null,
                        new ClickLambda(lCurrConnectionState, 11), 2131886688, null, 2131886153, new Integer(2131231406), 586), false, false, 14);
        return unit;
    }
}
