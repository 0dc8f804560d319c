package measurement;

import android.os.Looper;

/** Whether the app may register triggers: 1 eligible, 0 not. */
public class TriggerStore {
    public int status;

    public void assertWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public int triggerStatus() {
        return status;
    }
}
