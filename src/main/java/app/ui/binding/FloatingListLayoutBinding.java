/*
 * Groups a list screen's views, among them a fragment container, a coordinator layout, a floating
 * list and a top bar, under one ConstraintLayout root, and returns that root from getRoot whatever
 * layoutVariant holds.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.bravovik.remotefortoshiba.addtomodulesssss.views.floatingrecycleview.FloatingRecycleView;
import com.bravovik.remotefortoshiba.topbar.TopBarView;

public final class FloatingListLayoutBinding implements ViewBinding {

    /**
     * Takes the variant from the caller; topBarView must be an AppCompatTextView here, while the
     * other constructor stores a TopBarView.
     */
    public FloatingListLayoutBinding(ConstraintLayout rootLayout, View headerView, View footerView,
            ViewGroup frameContainer, View fragmentContainer, ViewGroup coordinatorLayout, View recyclerView,
            AppCompatTextView topBarView, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.footerView = footerView;
        this.frameContainer = frameContainer;
        this.fragmentContainer = fragmentContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.topBarView = topBarView;
    }

    /**
     * Variant 0. Parameters land in fields of other names: the first ConstraintLayout is the root,
     * the FrameLayout goes to frameContainer, the FragmentContainerView to fragmentContainer, the
     * next two ConstraintLayouts to headerView and footerView, and the CoordinatorLayout to
     * coordinatorLayout.
     */
    public FloatingListLayoutBinding(
            @NonNull ConstraintLayout frameLayout,
            @NonNull FrameLayout rootLayout,
            @NonNull FragmentContainerView frameContainerView,
            @NonNull ConstraintLayout fragmentContainer,
            @NonNull ConstraintLayout headerView,
            @NonNull CoordinatorLayout footerView,
            @NonNull FloatingRecycleView recyclerView,
            @NonNull TopBarView topBarView
    ) {
        this.layoutVariant = 0;
        this.rootLayout = frameLayout;
        this.frameContainer = rootLayout;
        this.fragmentContainer = frameContainerView;
        this.headerView = fragmentContainer;
        this.footerView = headerView;
        this.coordinatorLayout = footerView;
        this.recyclerView = recyclerView;
        this.topBarView = topBarView;
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    public final ConstraintLayout rootLayout;
    public final View headerView;
    public final View footerView;
    public final ViewGroup frameContainer;
    public final View fragmentContainer;
    /**
     * Stored by both constructors but read only by getRoot, whose result does not depend on it.
     */
    public final int layoutVariant;
    public final ViewGroup coordinatorLayout;
    public final View recyclerView;
    public final View topBarView;

    @Override
    @NonNull
    public final View getRoot() {
        // With only a default branch, every variant value returns the same root.
        switch (this.layoutVariant) {
            default:
                return this.rootLayout;
        }
    }

}
