package app.shared;

import android.os.Handler;
import android.os.Looper;

/**
 * A session with a ticker that fires every delayMillis while it runs; pending while a start waits.
 */
public final class Session {
    public boolean started;
    public boolean pending;
    public final long delayMillis;
    public final Ticker ticker;

    public Session(long delayMillis, Runnable tick) {
        this.delayMillis = delayMillis;
        this.ticker = new Ticker(delayMillis, tick);
    }

    /** Runs tick every delay milliseconds on the main thread until stopped. */
    public static final class Ticker implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final long delay;
        private final Runnable tick;
        public boolean stopped = true;

        Ticker(long delay, Runnable tick) {
            this.delay = delay;
            this.tick = tick;
        }

        public void start() {
            this.handler.removeCallbacks(this);
            this.handler.postDelayed(this, this.delay);
        }

        @Override
        public void run() {
            if (!this.stopped) {
                this.tick.run();
                this.handler.postDelayed(this, this.delay);
            }
        }
    }
}
