/*
 * Runnable holding an EventRelay and a mode whose run method returns at once for every mode.
 */
package app.remote4;

import app.remote3.EventRelay;

public final class CallbackRunner implements Runnable {

    public final EventRelay owner;
    public final int mode;

    /**
     * The data byte is not stored; only owner and mode are kept.
     */
    public CallbackRunner(final EventRelay owner, final byte data, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // No mode has any work to do for the session.
        switch (mode) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
                return;
        }
    }
}
