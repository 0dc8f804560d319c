package I;

import app.pairing.PairingClient;

/**
 * A call of a delayed stream, run only while the stream has a real stream to pass it to.
 */
public final class w_2 implements Runnable {
    private final PairingClient stream;
    private final Runnable call;

    public w_2(PairingClient stream, Runnable call) {
        this.stream = stream;
        this.call = call;
    }

    @Override
    public void run() {
        if (this.stream.output != null) {
            this.call.run();
        }
    }
}
