/*
 * Collects six views from a layout root in a fixed order and hands them to the constructor as
 * three pairs of a button container and its round dot.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravovik.remotefortoshiba.R;

import com.bravovik.remotefortoshiba.addtomodulesssss.views.RoundView;

public final class RoundItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout blockMainPreviewFileBtn;
    public final RoundView blockMainPreviewRedDotCloudFile;
    public final ConstraintLayout blockMainPreviewGalleryBtn;
    public final RoundView blockMainPreviewRedDotGallery;
    public final ConstraintLayout blockMainPreviewSlideshowBtn;
    public final RoundView blockMainPreviewRedDotSlideshow;

    /**
     * Parameters are stored under different names: layoutRound1 and round1 become the file button
     * and its dot, the second pair the gallery ones and the third pair the slideshow ones.
     */
    public RoundItemBinding(ConstraintLayout rootView, ConstraintLayout layoutRound1, RoundView round1, ConstraintLayout layoutRound2, RoundView round2, ConstraintLayout layoutRound3, RoundView round3) {
        this.rootView = rootView;
        this.blockMainPreviewFileBtn = layoutRound1;
        this.blockMainPreviewRedDotCloudFile = round1;
        this.blockMainPreviewGalleryBtn = layoutRound2;
        this.blockMainPreviewRedDotGallery = round2;
        this.blockMainPreviewSlideshowBtn = layoutRound3;
        this.blockMainPreviewRedDotSlideshow = round3;
    }

    /**
     * Binds the three buttons of R.layout.block_main_preview, each with its red dot.
     */
    public static RoundItemBinding bind(View rootView) {
        // This order fixes the indexes used in the constructor call below; swapping two ids would
        // put views in the wrong fields or make a cast fail.
        int[] ids = {R.id.blockMainPreviewFileBtn, R.id.blockMainPreviewRedDotCloudFile, R.id.blockMainPreviewGalleryBtn,
                R.id.blockMainPreviewRedDotGallery, R.id.blockMainPreviewSlideshowBtn, R.id.blockMainPreviewRedDotSlideshow};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The first id that finds no view ends the loop, and its resource name goes into the
            // exception message.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Indexes 0, 2 and 4 must be ConstraintLayouts and 1, 3 and 5 RoundViews, or the cast
        // throws.
        return new RoundItemBinding((ConstraintLayout) rootView, (ConstraintLayout) views[0], (RoundView) views[1],
                (ConstraintLayout) views[2], (RoundView) views[3], (ConstraintLayout) views[4], (RoundView) views[5]);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
