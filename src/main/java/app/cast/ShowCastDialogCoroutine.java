/*
 * Runs as a coroutine body that builds an option dialog from the owner's view-model context and
 * posts it to that view model's liveState wrapped in a PopDialogAction. The body never suspends
 * and returns Unit whether or not a dialog was shown.
 */
package app.cast;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.callbacks.BaseViewModel;
import app.callbacks.ClickLambda;
import app.callbacks.PopDialogAction;

import app.dialogs.DialogFactory;

import app.dialog.option.OptionDialog;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

/**
 * Builds the cast option dialog and posts it to the connection's view model.
 */
public final class ShowCastDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AndroidTvRemoteDevice owner;

    public ShowCastDialogCoroutine(AndroidTvRemoteDevice owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument, which is the scope, is ignored because the body needs only the
        // owner. Each start gets a fresh instance.
        return new ShowCastDialogCoroutine(owner, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a CoroutineScope or the cast throws. The body then runs at once with Unit as
        // its input.
        return ((ShowCastDialogCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspender = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here instead of building the dialog.
        ResultKt.throwOnFailure(result);

        AndroidTvRemoteDevice conn = this.owner;
        BaseViewModel vm = conn.props;
        // With no view model, or no context on it, the coroutine ends quietly and no dialog
        // appears.
        if (vm == null) return Unit.INSTANCE;

        Context uiContext = vm.context;
        if (uiContext == null) return Unit.INSTANCE;

        OptionDialog dialog = DialogFactory.createOptionDialogWithDefaults(uiContext,
                2131886481,
                Integer.valueOf(2131231402),
                Integer.valueOf(2131886687),
                new ClickLambda(conn, 2),
                4);

        // props is read again rather than reusing vm, so if it has become null since the dialog
        // was built, nothing is posted.
        BaseViewModel vm2 = conn.props;
        if (vm2 != null) {
            vm2.liveState.postValue(new PopDialogAction(dialog));
        }

        return Unit.INSTANCE;
    }
}
