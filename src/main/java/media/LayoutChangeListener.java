/*
 * Compares the new height (bottom − top) with the old height (oldBottom − oldTop) and does nothing
 * when they are equal, so width-only changes are ignored. The type given at construction decides
 * how target is cast. If target does not match its type, the cast throws at the first height
 * change.
 */
package media;

import controls.ControlsView;

import android.view.View;

/**
 * Reacts to height changes: type 0 resizes the preview, otherwise the controls content fades with the visible height.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final Object target;
    public final int type;

    public LayoutChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Despite its name, this holds oldTop, which is used to compute the old height.
        int height = oldTop;
        switch (this.type) {
            case 0:
                CastMediaPreviewFragment browser = (CastMediaPreviewFragment) this.target;
                int height1 = bottom - top;
                int height2 = oldBottom - height;
                if (height1 != height2)
                    browser.updatePreviewSize();
                break;

            default:
                ControlsView browser2 = (ControlsView) this.target;
                int h = bottom - top;
                int oldH = oldBottom - height;
                if (h != oldH) {
                    ControlsView browser3 = browser2.getHolder();
                    if (browser3 != null) {
                        View contentView = browser3.getContentView();
                        if (contentView != null) {
                            float fullH = contentView.getHeight();
                            // Example: a new height of 150 with a content height of 300 gives an
                            // alpha of 0.5. Dividing an int by a float makes this float division.
                            // Any height above the content height is clamped to full opacity.
                            if (h > fullH) {
                                contentView.setAlpha(1.0f);
                            } else {
                                contentView.setAlpha(h / fullH);
                            }
                        }
                    }
                }
                break;
        }
    }
}
