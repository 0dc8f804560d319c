/*
 * Runnable that applies one of six UI updates to the connection activity, chosen by the type code
 * given at construction. Codes 0 to 4 either change images and texts through the activity's view
 * binding or open the online container screen. Any other code moves the view model to the retry
 * state. Each branch first checks that the activity is not destroyed and does nothing if it is.
 */
package connect;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwnerKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.ui.binding.ConnectionActivityBinding;

import com.bravovik.remotefortoshiba.connect.ConnectionActivity;

public final class UiUpdateRunnable implements Runnable {
    public final int type;
    public final ConnectionActivity activity;

    /**
     * type picks the branch in run; one runnable always performs the same update, so a new
     * instance is needed per kind of change.
     */
    public UiUpdateRunnable(ConnectionActivity connectionActivity, int type) {
        this.type = type;
        this.activity = connectionActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConnectionActivity connectionActivity;
        AppCompatImageView ringIV;
        int type = this.type;
        connectionActivity = this.activity;
        // break and return end run the same way here, since nothing follows the switch.
        switch (type) {
            case 0:
                u3.j_2.w(connectionActivity, "");
                // A destroyed activity must not be touched: Glide.with rejects a destroyed
                // activity and its views are gone, so the branch returns.
                if (!connectionActivity.isDestroyed()) {
                    RequestBuilder requestBuilder = Glide.with(connectionActivity).load(Integer.valueOf(2131231063));
                    ConnectionActivityBinding binding = connectionActivity.binding;
                    if (binding == null) {
                        u3.j_2.t1("binding");
                        // A null binding never reaches the view code: if t1 returns, throw null
                        // raises a NullPointerException.
                        throw null;
                    }
                    // The image request targets ringIv; the same view is read again below and
                    // passed on after the title is set.
                    requestBuilder.into(binding.ringIv);
                    ConnectionActivityBinding binding2 = connectionActivity.binding;
                    if (binding2 == null) {
                        u3.j_2.t1("binding");
                        throw null;
                    }
                    binding2.title.setText(2131886231);
                    ConnectionActivityBinding binding3 = connectionActivity.binding;
                    if (binding3 == null) {
                        u3.j_2.t1("binding");
                        throw null;
                    }
                    ringIV = binding3.ringIv;
                    u3.j_2.v(ringIV, "ringIV");
                    com.bumptech.glide.f_2.n(ringIV, 0L, null, 15);
                    break;
                } else {
                    return;
                }
            case 1:
                u3.j_2.w(connectionActivity, "");
                if (!connectionActivity.isDestroyed()) {
                    RequestBuilder requestBuilder2 = Glide.with(connectionActivity).load(Integer.valueOf(2131231396));
                    ConnectionActivityBinding binding4 = connectionActivity.binding;
                    if (binding4 == null) {
                        u3.j_2.t1("binding");
                        throw null;
                    }
                    // Code 1 changes the status image, shows a message read from resources, then
                    // sets the description text, in that order.
                    requestBuilder2.into(binding4.statusIV);
                    String message = connectionActivity.getString(2131886257);
                    u3.j_2.v(message, "getString(...)");
                    connectionActivity.showMessage(message, null);
                    ConnectionActivityBinding binding5 = connectionActivity.binding;
                    if (binding5 == null) {
                        u3.j_2.t1("binding");
                        throw null;
                    }
                    binding5.descriptionTV.setText(2131886918);
                    break;
                } else {
                    return;
                }
            case 2:
                u3.j_2.w(connectionActivity, "");
                if (!connectionActivity.isDestroyed()) {
                    // Code 2 updates no views here; it hands an OpenOnlineContainerCoroutine on
                    // the activity's lifecycle scope to c.Q, and that coroutine starts the next
                    // screen and finishes this one.
                    com.bumptech.glide.c.Q(LifecycleOwnerKt.getLifecycleScope(connectionActivity), null, new OpenOnlineContainerCoroutine(connectionActivity, null), 3);
                    break;
                } else {
                    return;
                }
            // Codes 3 and 4 differ only in the drawable loaded into statusIV.
            case 3:
                u3.j_2.w(connectionActivity, "");
                if (!connectionActivity.isDestroyed()) {
                    RequestBuilder requestBuilder3 = Glide.with(connectionActivity).load(Integer.valueOf(2131231399));
                    ConnectionActivityBinding binding6 = connectionActivity.binding;
                    if (binding6 == null) {
                        u3.j_2.t1("binding");
                        throw null;
                    }
                    requestBuilder3.into(binding6.statusIV);
                    break;
                } else {
                    return;
                }
            case 4:
                u3.j_2.w(connectionActivity, "");
                if (!connectionActivity.isDestroyed()) {
                    RequestBuilder requestBuilder4 = Glide.with(connectionActivity).load(Integer.valueOf(2131231397));
                    ConnectionActivityBinding binding7 = connectionActivity.binding;
                    if (binding7 == null) {
                        u3.j_2.t1("binding");
                        throw null;
                    }
                    requestBuilder4.into(binding7.statusIV);
                    break;
                } else {
                    return;
                }
            default:
                u3.j_2.w(connectionActivity, "");
                if (!connectionActivity.isDestroyed()) {
                    // Every code outside 0 to 4, negative ones included, lands here and asks the
                    // view model to retry.
                    connectionActivity.getViewModel().transitionTo(SimpleState.retry);
                    break;
                } else {
                    return;
                }
        }
    }
}
