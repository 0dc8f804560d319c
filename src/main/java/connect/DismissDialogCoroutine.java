package connect;

import Kb.D_2;

import dialogs.AppDialog;

import com.bravovik.remotefortoshiba.connect.ConnectionActivity;

public final class DismissDialogCoroutine extends oa.i_2 implements ua.c {

    public final ConnectionActivity activity;

    public DismissDialogCoroutine(ConnectionActivity connectionActivity, ma.e_2 continuation) {
        super(2, continuation);
        this.activity = connectionActivity;
    }

    @Override
    public final ma.e_2 create(Object obj, ma.e_2 continuation) {
        return new DismissDialogCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DismissDialogCoroutine dismissDialogCoroutine = (DismissDialogCoroutine) create((D_2) obj, (ma.e_2) obj2);
        ja.n_2 unit = ja.n_2.a;
        dismissDialogCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        na.a coroutineSuspended = na.a.COROUTINE_SUSPENDED;
        H3.d_2.G(obj);
        AppDialog dialog = this.activity.getDialog();
        if (dialog != null) {
            AppDialog.dismissWithDefaults(dialog, false, null, 3);
        }
        return ja.n_2.a;
    }
}
