package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bravovik.remotefortoshiba.voicecommand.states.shared.DynamicSineWaveView;

/**
 * Views of MicRecognitionView (the voice command dialog): the mic button, the wave shown while
 * listening, the loading animation, the recognised text, the learn-more line and the buttons.
 */
public final class MicRecognitionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View frameView;
    public final AppCompatTextView cancelBtn;
    public final AppCompatTextView actionBtn;
    public final LottieAnimationView loadingLav;
    public final ConstraintLayout micBtn;
    public final DynamicSineWaveView sineView;
    /** sineView under its other name. */
    public final DynamicSineWaveView sineWaveView;
    public final AppCompatTextView voiceRecognizerTv;
    public final AppCompatTextView learnMoreTv;

    public MicRecognitionBinding(ConstraintLayout root, View frameView, AppCompatTextView cancelBtn,
            AppCompatTextView actionBtn, LottieAnimationView loadingLav, ConstraintLayout micBtn,
            DynamicSineWaveView sineView, AppCompatTextView voiceRecognizerTv, AppCompatTextView learnMoreTv) {
        this.root = root;
        this.frameView = frameView;
        this.cancelBtn = cancelBtn;
        this.actionBtn = actionBtn;
        this.loadingLav = loadingLav;
        this.micBtn = micBtn;
        this.sineView = sineView;
        this.sineWaveView = sineView;
        this.voiceRecognizerTv = voiceRecognizerTv;
        this.learnMoreTv = learnMoreTv;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
