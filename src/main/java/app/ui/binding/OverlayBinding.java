/*
 * Wraps one of several overlay layouts and returns its root with a type chosen by layoutType.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;

// layoutType selects which of the layouts this binding wraps
public final class OverlayBinding implements ViewBinding {
    public final int layoutType;
    public final View rootView;
    public final View childView;

    public OverlayBinding(View rootView, View childView, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = rootView;
        this.childView = childView;
    }

    /**
     * Every layoutType casts to ConstraintLayout, so calling this for a layout whose root is
     * another class throws ClassCastException.
     */
    public final ConstraintLayout rootLayout() {
        int layoutType = this.layoutType;
        View rootView = this.rootView;
        switch (layoutType) {
            case 1:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    @Override
    public final View getRoot() {
        int layoutType = this.layoutType;
        View rootView = this.rootView;
        // Example: layoutType 0 returns the root uncast, 1 and 2 go through rootLayout, and 3 or
        // any other value casts it to BalloonAnchorOverlayView.
        switch (layoutType) {
            case 0:
                return rootView;
            case 1:
                return rootLayout();
            case 2:
                return rootLayout();
            default:
                return (BalloonAnchorOverlayView) rootView;
        }
    }
}
