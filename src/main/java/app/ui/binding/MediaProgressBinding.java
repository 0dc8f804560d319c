package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravovik.remotefortoshiba.addtomodulesssss.views.RoundImageView;

/**
 * Views of MediaProgressView: cover, title, seek bar and the current and total times.
 */
public final class MediaProgressBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView totalTimeText;
    public final RoundImageView coverImage;
    public final AppCompatTextView currentTimeText;
    public final AppCompatSeekBar seekBar;
    /** seekBar under its other name: the track's progress. */
    public final AppCompatSeekBar progressBar;
    public final AppCompatTextView titleText;

    public MediaProgressBinding(ConstraintLayout root, AppCompatTextView totalTimeText, RoundImageView coverImage,
            AppCompatTextView currentTimeText, AppCompatSeekBar seekBar, AppCompatTextView titleText) {
        this.root = root;
        this.totalTimeText = totalTimeText;
        this.coverImage = coverImage;
        this.currentTimeText = currentTimeText;
        this.seekBar = seekBar;
        this.progressBar = seekBar;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
