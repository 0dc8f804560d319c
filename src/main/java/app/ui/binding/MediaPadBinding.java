package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bravovik.remotefortoshiba.R;

/**
 * Binding of the media pad: the preview between two guides, the D-pad area (counterText) with its
 * touch view (left) and arrows, the play/pause area (right), the volume bar (toolbar) and the
 * option buttons, whose tags hold their MediaOption codes.
 */
public final class MediaPadBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Guideline guidestart;
    public final Guideline guideend;
    public final AppCompatImageView previewImage;
    public final ConstraintLayout counterText;
    public final View left;
    public final AppCompatImageView leftIV;
    public final AppCompatImageView upIV;
    public final AppCompatImageView rightIV;
    public final AppCompatImageView downIV;
    public final ConstraintLayout right;
    public final AppCompatImageView vcrPlayIV;
    public final ConstraintLayout toolbar;
    public final AppCompatImageView volDownIV;
    public final AppCompatImageView volUpIV;
    public final View mainlayout;
    public final View centerlayout;
    public final View mute;
    public final View unmute;
    public final View rightHalf;
    public final View buttonRow;
    public final View rightBottom;

    private MediaPadBinding(View view) {
        this.root = (ConstraintLayout) view;
        this.guidestart = view.findViewById(R.id.guidestart);
        this.guideend = view.findViewById(R.id.guideend);
        this.previewImage = view.findViewById(R.id.previewImage);
        this.counterText = view.findViewById(R.id.dpadContainer);
        this.left = view.findViewById(R.id.dpadTouchArea);
        this.leftIV = view.findViewById(R.id.leftIV);
        this.upIV = view.findViewById(R.id.upIV);
        this.rightIV = view.findViewById(R.id.rightIV);
        this.downIV = view.findViewById(R.id.downIV);
        this.right = view.findViewById(R.id.playPauseArea);
        this.vcrPlayIV = view.findViewById(R.id.vcrPlayIV);
        this.toolbar = view.findViewById(R.id.volumeBar);
        this.volDownIV = view.findViewById(R.id.volDownIV);
        this.volUpIV = view.findViewById(R.id.volUpIV);
        this.mainlayout = view.findViewById(R.id.mediaBackBtn);
        this.centerlayout = view.findViewById(R.id.mediaHomeBtn);
        this.mute = view.findViewById(R.id.mediaMuteBtn);
        this.unmute = view.findViewById(R.id.mediaUnmuteBtn);
        this.rightHalf = view.findViewById(R.id.mediaForwardBtn);
        this.buttonRow = view.findViewById(R.id.mediaRewindBtn);
        this.rightBottom = view.findViewById(R.id.mediaStopBtn);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static MediaPadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_media_pad, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new MediaPadBinding(view);
    }
}
