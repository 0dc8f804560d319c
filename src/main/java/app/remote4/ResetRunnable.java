/*
 * Final step queued by StateRunnable: for either kind it only null-checks the ConnectCallback of
 * the responder it was given.
 */
package app.remote4;

import app.session.ConnectCallback;

public final class ResetRunnable implements Runnable {
    public final BaseResponder holder;
    /**
     * StateRunnable's kind 0 passes 0 and its other kinds pass 1; both branches behave the same.
     */
    public final int kind;

    public ResetRunnable(BaseResponder globalActionListener, int i, int i2) {
        kind = i2;
        holder = globalActionListener;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:

                ConnectCallback cb = holder.listener;
                cb.getClass();

                break;

            default:

                ConnectCallback cb2 = holder.listener;
                cb2.getClass();

                break;
        }
    }
}
