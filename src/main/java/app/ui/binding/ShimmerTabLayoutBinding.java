/*
 * Holds the views of several layouts in shared fields, with layoutVariant telling which
 * constructor filled them: tabs with a pager and a toolbar (1), a layout of text, image and layout
 * views (2), a shimmer loading placeholder (3), or a variant chosen by the caller. getRoot casts
 * the root to ConstraintLayout for variants 0 to 2 and to ShimmerFrameLayout for any other value,
 * so the root's real type must match the variant.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.bravovik.remotefortoshiba.addtomodulesssss.views.RoundView;
import com.bravovik.remotefortoshiba.viewsused.AppToolbarView;

public final class ShimmerTabLayoutBinding implements ViewBinding {
    /**
     * Variant 1: tabBar holds the SegmentTabLayout and progressFrame the second FrameLayout.
     */
    public ShimmerTabLayoutBinding(ConstraintLayout root, FrameLayout frame, LinearLayoutCompat content, ViewPager2 illustrationPager, SegmentTabLayout recycleView, AppToolbarView navController, AppCompatTextView resultCounterTv, FrameLayout supportLabel) {
        this.layoutVariant = 1;
        this.rootGroup = root;
        this.contentFrame = frame;
        this.tabsContainer = content;
        this.pagerView = illustrationPager;
        this.tabBar = recycleView;
        this.toolbar = navController;
        this.titleText = resultCounterTv;
        this.progressFrame = supportLabel;
    }

    /**
     * Variant 2 leaves progressFrame and shimmerContainer unset, so both are null; toolbar holds a
     * text view and pagerView a ConstraintLayout.
     */
    public ShimmerTabLayoutBinding(ConstraintLayout rootView, AppCompatTextView title, AppCompatImageView button, ConstraintLayout root, AppCompatImageView content, LinearLayoutCompat toolbarLayout, AppCompatTextView scanningDesc) {
        this.layoutVariant = 2;
        this.rootGroup = rootView;
        this.titleText = title;
        this.contentFrame = button;
        this.pagerView = root;
        this.tabBar = content;
        this.tabsContainer = toolbarLayout;
        this.toolbar = scanningDesc;
    }

    /**
     * The caller picks the variant, and getRoot then casts according to it; progressFrame receives
     * the parameter named root, and toolbar and titleText receive the two top bar parameters.
     */
    public ShimmerTabLayoutBinding(ViewGroup rootView, View imageView1, ViewGroup scanningTapsCL, View scanningVP, ViewGroup scanningDesc2, ViewGroup root, ViewGroup topBar, View topBar2, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.rootGroup = rootView;
        this.contentFrame = imageView1;
        this.tabsContainer = scanningTapsCL;
        this.pagerView = scanningVP;
        this.tabBar = scanningDesc2;
        this.toolbar = topBar;
        this.titleText = topBar2;
        this.progressFrame = root;
    }

    /**
     * Variant 3: the shimmer placeholder of a loading page, its round buttons and the inner
     * shimmer container.
     */
    public ShimmerTabLayoutBinding(ShimmerFrameLayout rootLayout, RoundView roundViewButton1, RoundView roundViewButton2,
            RoundView roundViewButton3, RoundView roundViewButton4, RoundView roundViewButton5, RoundView roundRect,
            ShimmerFrameLayout shimmerContainer) {
        this.layoutVariant = 3;
        this.rootGroup = rootLayout;
        this.contentFrame = roundViewButton1;
        this.tabsContainer = roundViewButton2;
        this.pagerView = roundViewButton3;
        this.tabBar = roundViewButton4;
        this.toolbar = roundViewButton5;
        this.titleText = roundRect;
        this.progressFrame = shimmerContainer;
        // progressFrame and shimmerContainer refer to the same inner shimmer view.
        this.shimmerContainer = shimmerContainer;
    }

    public final int layoutVariant;
    public final ViewGroup rootGroup;
    /**
     * Set by the variant 3 constructor only.
     */
    public ShimmerFrameLayout shimmerContainer;
    public final View pagerView;
    public final View toolbar;
    public final ViewGroup tabsContainer;
    public final View contentFrame;
    public final View titleText;
    /**
     * Null for variant 2, which never sets it.
     */
    public ViewGroup progressFrame;
    public final View tabBar;

    public final ConstraintLayout getRootLayout() {
        // Every branch casts to ConstraintLayout, so this works only when the root is one; a
        // variant 3 instance, whose root is a ShimmerFrameLayout, must not call it.
        switch (this.layoutVariant) {
            case 0:
                return (ConstraintLayout) this.rootGroup;
            case 1:
                return (ConstraintLayout) this.rootGroup;
            default:
                return (ConstraintLayout) this.rootGroup;
        }
    }

    @Override
    public final View getRoot() {
        // Variants 0 to 2 reuse getRootLayout; every other value, 3 included, takes the default
        // branch and casts the root to ShimmerFrameLayout, e.g. variant 3 returns its outer
        // ShimmerFrameLayout.
        switch (this.layoutVariant) {
            case 0:
                return getRootLayout();
            case 1:
                return getRootLayout();
            case 2:
                return getRootLayout();
            default:
                return (ShimmerFrameLayout) this.rootGroup;
        }
    }

}
