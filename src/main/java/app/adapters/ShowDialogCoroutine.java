package app.adapters;

import Kb.D_2;

import android.content.Context;

import app.callbacks.ClickLambda;
import app.dialogs.DialogFactory;

import ja.n_2;

import session.DeviceSession;

/**
 * Coroutine body that shows a titled dialog for the owning fragment, labelled with tag.
 */
public final class ShowDialogCoroutine extends oa.i_2 implements ua.c {
    public final AppSearchFragment owner;
    public final String tag;

    public ShowDialogCoroutine(AppSearchFragment appSearchFragment, String tag, ma.e_2 continuation) {
        super(2, continuation);

        this.owner = appSearchFragment;
        this.tag = tag;
    }

    @Override
    public final ma.e_2 create(Object obj, ma.e_2 continuation) {
        // Each start gets a new instance that carries the same owner and tag.
        return new ShowDialogCoroutine(this.owner, this.tag, continuation);
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowDialogCoroutine) create((D_2) obj, (ma.e_2) obj2)).invokeSuspend(n_2.a);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        na.a coroutineSingletons = na.a.COROUTINE_SUSPENDED;
        H3.d_2.G(obj);

        AppSearchFragment owner = this.owner;
        owner.getClass();
        final DeviceSession lCurrConnectionState = com.google.android.recaptcha.internal.a.a(owner);
        n_2 unit = n_2.a;
        // With no current device session there is nothing to attach the dialog to, so this
        // finishes quietly.
        if (lCurrConnectionState == null) {
            return unit;
        }

        final Context ctx = owner.getContext();
        // A fragment that has been detached has no context; the dialog is skipped.
        if (ctx == null) {
            return unit;
        }

        // The title combines the tag and the button string; for example, tag "A1" gives "[A1] "
        // followed by the string.
        String btnName = ctx.getString(2131886119);
        com.google.android.recaptcha.internal.a.r(lCurrConnectionState,
                DialogFactory.createTitledDialog(ctx, null, androidx.fragment.app.j_2.m(new StringBuilder("["), this.tag, "] ", btnName), null,
                        new ClickLambda(lCurrConnectionState, 11), 2131886688, null, 2131886153, new Integer(2131231406), 586), false, false, 14);
        return unit;
    }
}
