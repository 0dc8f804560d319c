package app.remote4;

import android.os.Handler;

/**
 * Pairs the handler of a Bluetooth connection with the responder its tasks go to.
 */
public final class BindingViewHolder {

    public final Handler handler;
    public final BaseResponder responder;

    public BindingViewHolder(Handler handler, BaseResponder responder) {
        this.handler = handler;
        this.responder = responder;
    }
}
