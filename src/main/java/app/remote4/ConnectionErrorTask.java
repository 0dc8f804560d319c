/*
 * Runnable that reports a pairing connection failure or cancels the pending pairing task. Modes 0
 * to 3 all give the session's relay FAILED_CONNECTION; any other mode cancels the owner's active
 * task.
 */
package app.remote4;

import app.pairing2.ActiveTask;
import app.remote3.EventRelay;

public final class ConnectionErrorTask implements Runnable {

    public final int mode;
    public final PairingSession owner;

    public ConnectionErrorTask(final PairingSession owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final EventRelay temp;
        switch (mode) {
            case 0:
                // The relay is read from owner.holder at run time, not when the task is built.
                temp = (EventRelay) this.owner.holder.relay;
                temp.onStateChanged(PairingResult.FAILED_CONNECTION);
                return;
            case 1:
                temp = (EventRelay) this.owner.holder.relay;
                temp.onStateChanged(PairingResult.FAILED_CONNECTION);
                return;
            case 2:
                temp = (EventRelay) this.owner.holder.relay;
                temp.onStateChanged(PairingResult.FAILED_CONNECTION);
                return;
            case 3:
                temp = (EventRelay) this.owner.holder.relay;
                temp.onStateChanged(PairingResult.FAILED_CONNECTION);
                return;
            default:
                // The task may be null, in which case nothing happens.
                final ActiveTask task = this.owner.task;
                if (task != null) {
                    task.cancel();
                }
        }
    }
}
