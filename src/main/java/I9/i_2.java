package I9;

import app.pairing.PairingClient;

/**
 * Starts a delayed stream: runs the start call, the settings (I9.A1_2) going first.
 */
public final class i_2 implements Runnable {
    private final PairingClient stream;
    private final Runnable start;
    public final g_2 listener;

    public i_2(PairingClient stream, Runnable start, g_2 listener) {
        this.stream = stream;
        this.start = start;
        this.listener = listener;
    }

    @Override
    public void run() {
        A1_2 settings = (A1_2) this.stream.state;
        T_2 real = (T_2) this.stream.output;
        real.c(settings.b);
        if (settings.n != null) {
            real.m(settings.n);
        }
        this.start.run();
    }
}
