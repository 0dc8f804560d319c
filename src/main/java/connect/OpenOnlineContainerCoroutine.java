package connect;

import Kb.D_2;

import android.app.Activity;
import android.content.Intent;

import com.bravovik.remotefortoshiba.connect.ConnectionActivity;
import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity;

public final class OpenOnlineContainerCoroutine extends oa.i_2 implements ua.c {

    public final ConnectionActivity activity;

    public OpenOnlineContainerCoroutine(ConnectionActivity connectionActivity, ma.e_2 continuation) {
        super(2, continuation);
        this.activity = connectionActivity;
    }

    @Override
    public final ma.e_2 create(Object obj, ma.e_2 continuation) {
        return new OpenOnlineContainerCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OpenOnlineContainerCoroutine openOnlineContainerCoroutine = (OpenOnlineContainerCoroutine) create((D_2) obj, (ma.e_2) obj2);
        ja.n_2 unit = ja.n_2.a;
        openOnlineContainerCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        na.a coroutineSuspended = na.a.COROUTINE_SUSPENDED;
        H3.d_2.G(obj);
        Activity activity = this.activity;
        u3.j_2.w(activity, "src");
        Intent intent = new Intent(activity, SmartOnlineContainerActivity.class);
        intent.setFlags(603979776);
        activity.startActivity(intent);
        activity.finish();
        return ja.n_2.a;
    }
}
