package I9;

import app.pairing.PairingClient;

/**
 * A stream call passed on to the real stream (the delayed stream's output): 0 flush, 1 half-close.
 */
public final class h_2 implements Runnable {
    private final PairingClient stream;
    private final int kind;

    public h_2(PairingClient stream, int kind) {
        this.stream = stream;
        this.kind = kind;
    }

    @Override
    public void run() {
        T_2 real = (T_2) this.stream.output;
        if (this.kind == 0) {
            real.x();
        } else {
            real.close();
        }
    }
}
