/*
 * Touch listener that consumes every touch when not interactive, blocking the view, and lets
 * touches through when interactive.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlocker implements View.OnTouchListener {
    public final boolean interactive;

    public TouchBlocker(boolean interactive) {
        this.interactive = interactive;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return !this.interactive;
    }
}
