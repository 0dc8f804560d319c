/*
 * Resets connection state and queues a ResetRunnable on the responder of the ServiceHolder behind
 * an EventRelay, passing i through unchanged.
 */
package app.remote4;

import app.remote3.EventRelay;

public final class StateRunnable implements Runnable {
    public final int i;
    public final int kind;
    public final EventRelay runnable;

    public StateRunnable(EventRelay runnable, int i, int i2) {
        kind = i2;
        this.runnable = runnable;
        this.i = i;
    }

    @Override
    public final void run() {
        BaseResponder baseResponder;
        BaseConnection baseClient;
        EventRelay holder = runnable;
        switch (kind) {
            case 0:

                baseResponder = ((ServiceHolder) holder.target).responder;

                baseClient = baseResponder.connection;
                // Kind 0 clears connecting, attempts and pending before it posts ResetRunnable
                // kind 0, so these fields are already cleared when that step runs.
                baseClient.connecting = false;
                baseClient.attempts = 0;
                baseClient.pending = null;

                baseClient.post(new ResetRunnable(baseResponder,
                        i, 0));

                break;

            default:

                // Other kinds leave that state as it is and post ResetRunnable kind 1.
                baseResponder = ((ServiceHolder) holder.target).responder;

                baseResponder.getClass();
                baseResponder.connection.post(new ResetRunnable(baseResponder,
                        i, 1));

                break;
        }
    }
}
