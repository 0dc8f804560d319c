/*
 * Holds direct references to the views of a detail screen layout, with getRoot returning the outer
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravovik.remotefortoshiba.addtomodulesssss.views.RoundImageView;
import com.bravovik.remotefortoshiba.addtomodulesssss.views.zoomableimageview.ZoomableImageView;
import com.bravovik.remotefortoshiba.viewsused.AppToolbarView;

public final class DetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final RoundImageView appImage;
    public final ConstraintLayout bottomContainer;
    public final ConstraintLayout buttonLayout;
    public final ZoomableImageView home;
    public final RoundImageView imgAppIcon;
    /**
     * A nested binding for the shimmer tab layout, kept as its own binding object rather than as a
     * view.
     */
    public final ShimmerTabLayoutBinding shimmer;
    /**
     * A ViewFlipper, which shows one of its children at a time.
     */
    public final ViewFlipper vf;

    /**
     * Fields are filled from the arguments as given; no lookup or null check happens here, so
     * whatever builds this binding must already have found the views.
     */
    public DetailBinding(ConstraintLayout rootView, AppCompatTextView titleText, AppCompatTextView subtitleText, RoundImageView appImage, ConstraintLayout bottomContainer, ConstraintLayout buttonLayout, ZoomableImageView home, RoundImageView imgAppIcon, ShimmerTabLayoutBinding shimmer, AppToolbarView toolbar, ViewFlipper vf) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.appImage = appImage;
        this.bottomContainer = bottomContainer;
        this.buttonLayout = buttonLayout;
        this.home = home;
        this.imgAppIcon = imgAppIcon;
        this.shimmer = shimmer;
        this.vf = vf;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
