package U0;

import I9.T_2;
import app.pairing.PairingClient;

/**
 * A call with an int argument passed on to a delayed stream's real stream: 4 request messages.
 */
public final class w_2 implements Runnable {
    private final PairingClient stream;
    private final int value;
    private final int kind;

    public w_2(PairingClient stream, int value, int kind) {
        this.stream = stream;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 4) {
            ((T_2) this.stream.output).a(this.value);
        }
    }
}
