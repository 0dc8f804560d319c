/*
 * Builds a row of a cover image, a seek bar and time labels. The constructor inflates the layout
 * into this view and binds each child, or throws naming the first child that is absent. It then
 * attaches a seek-bar handler and a drag listener to the cover. After that, every read and write
 * goes through the binding, with seek-bar progress counted in whole seconds and shown as mm:ss.
 */
package ui.player;

import app.util.AppHelper;

import app.slideshow.ui.SeekBarChangeHandler;

import images.ImageShowState;

import app.ui.binding.MediaProgressBinding;

import app.ui.touch.DragTouchListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.callbacks.ClickLambda;

import com.bumptech.glide.Glide;
import com.bravovik.remotefortoshiba.R;
import com.bravovik.remotefortoshiba.addtomodulesssss.views.RoundImageView;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressLint("ViewConstructor")
public final class MediaProgressView extends ConstraintLayout {

    /**
     * Assigned only after every child view is found; the methods below use it without null checks
     * and rely on the constructor having finished.
     */
    public MediaProgressBinding binding;
    public boolean seeking;
    public PlaceholderSource callback;

    public MediaProgressView(Context context) {
        super(context);

        View root = inflate(getContext(), R.layout.media_progress_row, this);

        /////////////////////////////////
        // Bind the child views; a missing one is reported by its resource name
        /////////////////////////////////
        int missingId = 2131362270;
        // Each lookup first stores its ID in missingId, so when a lookup returns null the chain
        // falls through and the error below names that view. For example, a missing seek bar
        // leaves missingId holding the seek bar's ID.
        AppCompatTextView totalTimeText = ViewBindings.findChildViewById(root, 2131362270);
        if (totalTimeText != null) {
            missingId = 2131362759;
            RoundImageView coverImage = ViewBindings.findChildViewById(root, 2131362759);
            if (coverImage != null) {
                missingId = 2131362816;
                AppCompatTextView progressText = ViewBindings.findChildViewById(root, 2131362816);
                if (progressText != null) {
                    missingId = 2131362817;
                    AppCompatSeekBar seekBar = ViewBindings.findChildViewById(root, 2131362817);
                    if (seekBar != null) {
                        missingId = 2131362850;
                        AppCompatTextView titleText = ViewBindings.findChildViewById(root, 2131362850);
                        if (titleText != null) {
                            // inflate was given this view as parent and so returns this view,
                            // which is why the ConstraintLayout cast holds.
                            binding = new MediaProgressBinding((ConstraintLayout) root, totalTimeText, coverImage, progressText, seekBar, titleText);

                            /////////////////////////////////
                            // Drag handling on the image
                            /////////////////////////////////
                            DragTouchListener dragListener = new DragTouchListener(new ClickLambda(this, 15), 0.0F, 6);

                            ////////////////////////////////
                            // View settings
                            ////////////////////////////////
                            setTag(99123);
                            // Full parent width and a fixed height of 250, since layout params
                            // take raw pixel sizes.
                            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 250));

                            ////////////////////////////////
                            // Media control
                            ////////////////////////////////
                            binding.seekBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(this, 1));
                            binding.coverImage.setOnTouchListener(dragListener);
                            return;
                        }
                    }
                }
            }
        }
        // Turns the integer ID into its resource name so the exception text is readable.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Contract(pure = true)
    public static @NonNull String formatTime(int totalSeconds) {
        // Worked example: 125 seconds gives 2 minutes and 5 seconds, formatted "02:05"; 6000
        // seconds gives "100:00", because %02d pads to at least two digits but does not cap them.
        int minutes = totalSeconds / 60; // Calculate minutes
        int seconds = totalSeconds % 60; // Calculate remaining seconds

        // Format minutes and seconds as a string in the format "mm:ss"
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Loads the default drawable into the cover through Glide, then stores the default show-state
     * code as the cover's tag.
     */
    public final void loadImage() {
        Glide
                .with(this)
                .load(R.drawable.default_media)
                .into(binding.coverImage);
        View image = binding.coverImage;
        ImageShowState defaultState = ImageShowState.DEFAULT;
        image.setTag(defaultState.code);
    }

    /////////////////////////////////
    // Getters & Setters
    /////////////////////////////////
    @NotNull
    public final MediaProgressBinding getBinding() {
        return binding;
    }

    @Nullable
    public final PlaceholderSource getCallback() {
        return callback;
    }

    public final void setBinding(@NotNull MediaProgressBinding binding) {
        this.binding = binding;
    }

    public final void setCallback(@Nullable PlaceholderSource callback) {
        this.callback = callback;
    }

    /** Puts the progress back to the start of the track. */
    public final void restart() {
        // Zeroing the bar before refreshing makes the elapsed label read "00:00".
        binding.seekBar.setProgress(0);
        refresh();
    }

    /** Shows the elapsed time of the seek bar's position. */
    public final void refresh() {
        binding.currentTimeText.setText(formatTime(binding.seekBar.getProgress()));
    }

    public void setTotalSeconds(int totalSeconds) {
        binding.totalTimeText.setText(formatTime(totalSeconds));
        // The maximum is in seconds, so progress and the elapsed label share one unit; the seek
        // bar clamps any current position past the new maximum.
        binding.seekBar.setMax(totalSeconds);
    }
}
