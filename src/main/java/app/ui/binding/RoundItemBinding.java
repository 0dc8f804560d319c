package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravovik.remotefortoshiba.addtomodulesssss.views.RoundView;

/**
 * View binding for a layout with three rounds; getRoot returns the rootView given to the
 * constructor.
 */
public final class RoundItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public RoundItemBinding(ConstraintLayout rootView, ConstraintLayout layoutRound1, RoundView round1, ConstraintLayout layoutRound2, RoundView round2, ConstraintLayout layoutRound3, RoundView round3) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
