/*
 * Pairs a ConstraintLayout root with its session state container view; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravovik.remotefortoshiba.viewsused.SessionStateContainerView;

public final class SessionStateBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Stored as given; this binding does no lookup or null check of its own.
     */
    public final SessionStateContainerView sessionStateContainer;

    public SessionStateBinding(ConstraintLayout rootView, SessionStateContainerView sessionStateContainer) {
        this.rootView = rootView;
        this.sessionStateContainer = sessionStateContainer;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
