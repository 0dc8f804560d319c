/*
 * Drives redraws of a DynamicSineWaveView with two instances that share the view's lock and
 * frameRequested flag. The mode-0 instance sets the flag, wakes the waiting thread and reposts
 * itself on each animation frame. The other loops on the thread that runs it: it waits for the
 * flag, clears it, recomputes the waves and invalidates the view when updateWaves returns true.
 */
package app.evnelix;

import androidx.core.view.ViewCompat;

import com.bravovik.remotefortoshiba.voicecommand.states.shared.DynamicSineWaveView;

// Mode 0 requests a frame from the UI thread; any other mode runs the loop that waits for those requests
public final class SineWaveRedrawTask implements Runnable {
    public final int mode;

    public final DynamicSineWaveView view;

    public SineWaveRedrawTask(DynamicSineWaveView sineWaveView, int i) {
        this.mode = i;
        this.view = sineWaveView;
    }

    private void signalFrame() {
        synchronized (view.lock) {
            view.frameRequested = true;
            view.lock.notify();
        }
        // Reposting itself keeps the signal going once per animation frame, with no stop condition
        // in this class.
        ViewCompat.postOnAnimation(view, this);
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                signalFrame();
                return;
            default:
                while (true) {
                    synchronized (view.lock) {
                        try {
                            // The flag is checked before waiting so that a request made before the
                            // wait is not lost; the second check sends a wakeup with the flag
                            // still false back to waiting.
                            if (!view.frameRequested) {
                                view.lock.wait();
                            }
                            if (view.frameRequested) {
                                view.frameRequested = false;
                            } else {
                                continue;
                            }
                        } catch (InterruptedException e) {
                            // After an interrupt, the stack trace is printed and the loop goes on
                            // to update the waves without a fresh request.
                            e.printStackTrace();
                        }
                    }
                    // updateWaves runs outside the lock, so a new request can be signalled while
                    // the waves are recomputed; postInvalidate may be called from a non-UI thread.
                    if (view.updateWaves()) {
                        view.postInvalidate();
                    }
                }
        }
    }
}
