package I9;

import app.pairing.PairingClient;

/**
 * A stream call passed on to the real stream (the delayed stream's output): 1 start with the listener.
 */
public final class B0_2 implements Runnable {
    private final int kind;
    private final PairingClient stream;
    private final P1_2 listener;

    public B0_2(int kind, PairingClient stream, P1_2 listener) {
        this.kind = kind;
        this.stream = stream;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.kind == 1) {
            ((T_2) this.stream.output).d(this.listener);
        }
    }
}
