/*
 * The popup shows a voice recognition screen: createBinding inflates the layout and looks up each
 * required child, and initViews draws four sine waves, attaches the listeners and enters the
 * mic-button phase. setMicBtnPhase, setLoadingPhase and runMicBtnPhase each stop or start the
 * loading animation and the sine wave, and pass the affected views to helper calls. The sine wave
 * is always stopped by removing its animationRunnable from the view, and animateDismiss stops both
 * animations before the popup closes. The static wrappers give outside code access to the private
 * phase and callback methods.
 */
package app.ui.listeners;

import app.ui.binding.MicRecognitionBinding;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.datepicker.p_2;
import com.bravovik.remotefortoshiba.voicecommand.states.shared.DynamicSineWaveView;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import app.dispatch2.TaskRunnable;

import app.ui.touch.DragTouchListener;

import effects.ViewEffects;

import app.ui.tasks.DispatchRunnable;

import kotlin.jvm.functions.Function0;

/**
 * Popup that switches between a mic-button phase, a sine-wave phase and a loading phase. The touch
 * listeners are built once in the constructor and attached in initViews.
 */
public final class MicRecognitionView extends ui.popup.PopupView {
    public static final int INITIAL_STATE = 0;
    /**
     * Settable session object, which may be null; this class only stores it and returns it.
     */
    public BaseSession callback;
    /**
     * The four drag listeners each wrap a ViewClickListener with its own kind: cancel 0, loading
     * 1, mic 2, sine 3.
     */
    public final DragTouchListener cancelTouchListener;
    public final DragTouchListener micTouchListener;
    public final p_2 clickListener;
    public final DragTouchListener sineTouchListener;
    public final DragTouchListener loadingTouchListener;
    public float scaleFactor = 1.0F;

    @Override
    public final void animateDismiss(TaskRunnable task) {
        // stop the loading animation and the sine wave before closing
        LottieAnimationView lav = ((MicRecognitionBinding) this.getBinding()).loadingLav;
        // Stops both animations before super.animateDismiss runs. The pending tasks are cleared before
        // the animator is cancelled, so nothing queued on the reset task survives the close.
        lav.cancelAnimation();
        // The sine wave is stopped by taking its pending animationRunnable out of the view's
        // queue.
        DynamicSineWaveView dsv = ((MicRecognitionBinding) this.getBinding()).sineView;
        Runnable runnable = dsv.animationRunnable;
        dsv.removeCallbacks(runnable);
        // The popup's own dismiss runs only after both animations are stopped, and it receives the
        // same task.
        super.animateDismiss(task);
    }

    @Nullable
    public final BaseSession getCallback() {
        return this.callback;
    }

    @Override
    @NotNull
    public String getCrashUniqueIdentifier() {
        // Fixed identifier returned for every instance.
        return "bvcdv";
    }

    public MicRecognitionView(Context context) {
        super(context);
        // Listeners are created once per view here, so initViews attaches these same instances
        // each time it runs.
        this.cancelTouchListener = new DragTouchListener(new ViewClickListener(this, 0), 0.0f, 6);
        this.micTouchListener = new DragTouchListener(new ViewClickListener(this, 2), 0.0f, 6);
        this.clickListener = new p_2(this, 6);
        this.sineTouchListener = new DragTouchListener(new ViewClickListener(this, 3), 0.0f, 6);
        this.loadingTouchListener = new DragTouchListener(new ViewClickListener(this, 1), 0.0f, 6);
    }

    public final void setLoadingPhase(@Nullable Runnable runnable) {
        AppCompatTextView recognizerTv = ((MicRecognitionBinding) this.getBinding()).voiceRecognizerTv;
        // The text is read but the result is discarded.
        recognizerTv.getText();
        DynamicSineWaveView waveView = ((MicRecognitionBinding) this.getBinding()).sineView;
        Runnable waveRunnable = waveView.animationRunnable;
        // The wave is stopped before the loading animation starts, so the two are not animated at
        // once.
        waveView.removeCallbacks(waveRunnable);
        LottieAnimationView lav = ((MicRecognitionBinding) this.getBinding()).loadingLav;
        lav.playAnimation();
        LottieAnimationView loadingLav = ((MicRecognitionBinding) this.getBinding()).loadingLav;
        Intrinsics.checkNotNullExpressionValue(loadingLav, "loadingLav");
        com.bumptech.glide.f_2.n(loadingLav, 0L, null, 15);
        DynamicSineWaveView sineView = ((MicRecognitionBinding) this.getBinding()).sineView;
        Intrinsics.checkNotNullExpressionValue(sineView, "sineView");
        // The caller's runnable, which may be null, goes to the helper together with the sine
        // view.
        com.bumptech.glide.f_2.p(0, 5, 0L, sineView, runnable);
    }

    private static final void setRecognizingPhaseForAppModule$lambda$2(Function0 action) {
        Intrinsics.checkNotNullParameter(action, "$tmp0");
        action.invoke();
    }

    private static final void setRecognizingPhaseForSimpleModule$lambda$3(Function0 action) {
        Intrinsics.checkNotNullParameter(action, "$tmp0");
        action.invoke();
    }

    /**
     * These static wrappers only forward to the private methods; each callback wrapper checks the
     * action for null and then invokes it once.
     */
    public static void invokeSimpleModuleCallback(Function0 action) {
        setRecognizingPhaseForSimpleModule$lambda$3(action);
    }

    public static void applyMicBtnPhase(MicRecognitionView view) {
        runMicBtnPhase(view);
    }

    public static void invokeAppModuleCallback(Function0 action) {
        setRecognizingPhaseForAppModule$lambda$2(action);
    }

    public final void setCallback(@Nullable BaseSession callback) {
        this.callback = callback;
    }

    /**
     * Colours normalText with a colour resource and appendedText with a fixed colour, then shows
     * the two pieces one after the other. For example, ("Say a command", "") gives a 13-character
     * text that is all in the resource colour, because the appended span has length 0.
     */
    public static void setTwoToneText(AppCompatTextView view, String normalText, String appendedText) {
        Intrinsics.checkNotNullParameter(normalText, "normalText");
        Intrinsics.checkNotNullParameter(appendedText, "appendedText");
        int colorRes = 2131099803;
        Context context = view.getContext();
        int normalColor = ContextCompat.getColor(context, colorRes);
        int appendedColor = Color.parseColor("#A3A3FF");
        SpannableString normalSpan = new SpannableString(normalText);
        // The colour does not spread to text inserted at either edge.
        normalSpan.setSpan(new ForegroundColorSpan(normalColor), 0, normalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString appendedSpan = new SpannableString(appendedText);
        appendedSpan.setSpan(new ForegroundColorSpan(appendedColor), 0, appendedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // TextUtils.concat keeps the spans of its Spanned arguments, so each piece keeps its
        // colour in the combined text.
        SpannableString combined = new SpannableString(TextUtils.concat(normalSpan, appendedSpan));
        view.setText(combined);
    }

    /**
     * Resets the popup to its idle mic state: the cancel button gets a runnable built from a
     * string resource, the loading animation is passed on with no runnable, and the sine view is
     * animated out.
     */
    public final void setMicBtnPhase(@NotNull String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        AppCompatTextView cancelBtn = ((MicRecognitionBinding) this.getBinding()).cancelBtn;
        Intrinsics.checkNotNullExpressionValue(cancelBtn, "cancelBtn");
        com.bumptech.glide.f_2.p(0, 5, 0L, cancelBtn, new androidx.core.content.res.a(this, 2131886231, 3));
        LottieAnimationView loadingLav = ((MicRecognitionBinding) this.getBinding()).loadingLav;
        Intrinsics.checkNotNullExpressionValue(loadingLav, "loadingLav");
        com.bumptech.glide.f_2.p(0, 7, 0L, loadingLav, null);
        DynamicSineWaveView sineView = ((MicRecognitionBinding) this.getBinding()).sineView;
        Intrinsics.checkNotNullExpressionValue(sineView, "sineView");
        ViewEffects.animateOut(sineView, new DispatchRunnable(this, 9));
        AppCompatTextView recognizerTv = ((MicRecognitionBinding) this.getBinding()).voiceRecognizerTv;
        Intrinsics.checkNotNullExpressionValue(recognizerTv, "voiceRecognizerTv");
        // An empty appended part means the whole title is shown in the normal colour.
        MicRecognitionView.setTwoToneText(recognizerTv, title, "");
    }

    /**
     * Unlike animateDismiss, this pauses the loading animation instead of cancelling it, then
     * stops the wave and passes micBtn to the helper.
     */
    private static final void runMicBtnPhase(MicRecognitionView view) {
        Intrinsics.checkNotNullParameter(view, "this$0");
        LottieAnimationView lav = ((MicRecognitionBinding) view.getBinding()).loadingLav;
        lav.pauseAnimation();
        DynamicSineWaveView dsv = ((MicRecognitionBinding) view.getBinding()).sineView;
        Runnable runnable = dsv.animationRunnable;
        dsv.removeCallbacks(runnable);
        ConstraintLayout micBtn = ((MicRecognitionBinding) view.getBinding()).micBtn;
        Intrinsics.checkNotNullExpressionValue(micBtn, "micBtn");
        com.bumptech.glide.f_2.n(micBtn, 0L, null, 15);
    }

    @Override
    public final ViewBinding createBinding() {
        // With this view given as root, the layout is inflated straight into the popup.
        View rootView = View.inflate(this.getContext(), 2131558481, this);
        // id of the view being looked up, named in the error when it is missing
        int id = 2131361981;
        // Lookups are nested, so they stop at the first missing child.
        View frameView = ViewBindings.findChildViewById(rootView, id);
        if (frameView != null) {
            id = 2131362010;
            AppCompatTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn != null) {
                id = 2131362075;
                // firstContainer, secondContainer and thirdContainer must exist, but the binding
                // does not keep them; labelTv is the learn-more text.
                View firstContainer = ViewBindings.findChildViewById(rootView, id);
                if (firstContainer != null) {
                    id = 2131362356;
                    AppCompatTextView actionBtn = ViewBindings.findChildViewById(rootView, id);
                    if (actionBtn != null) {
                        id = 2131362380;
                        LottieAnimationView loadingLav = ViewBindings.findChildViewById(rootView, id);
                        if (loadingLav != null) {
                            id = 2131362421;
                            ConstraintLayout micBtn = ViewBindings.findChildViewById(rootView, id);
                            if (micBtn != null) {
                                id = 2131362717;
                                DynamicSineWaveView sineView = ViewBindings.findChildViewById(rootView, id);
                                if (sineView != null) {
                                    id = 2131362753;
                                    View secondContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (secondContainer != null) {
                                        id = 2131362824;
                                        View thirdContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (thirdContainer != null) {
                                            id = 2131362827;
                                            View labelTv = ViewBindings.findChildViewById(rootView, id);
                                            if (labelTv != null) {
                                                id = 2131362894;
                                                AppCompatTextView voiceRecognizerTv = ViewBindings.findChildViewById(rootView, id);
                                                if (voiceRecognizerTv != null) {
                                                    // labelTv is looked up as a plain View and cast
                                                    // here, so that id must refer to a text view.
                                                    return new MicRecognitionBinding(((ConstraintLayout) rootView), frameView, cancelBtn, actionBtn, loadingLav, micBtn, sineView, voiceRecognizerTv, (AppCompatTextView) labelTv);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the first missing child's id, because each assignment comes before its
        // lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void initViews() {
        ((MicRecognitionBinding) this.getBinding()).sineView.addWave(0.4f, 0.5f, 0f, 5f, -65536);
        DynamicSineWaveView sineView = ((MicRecognitionBinding) this.getBinding()).sineView;
        int colorRes = 2131099789;
        int color = ContextCompat.getColor(this.getContext(), colorRes);
        sineView.addWave(0.08f, 1.5f, 0.5f, 5f, color);
        sineView = ((MicRecognitionBinding) this.getBinding()).sineView;
        color = ContextCompat.getColor(this.getContext(), colorRes);
        sineView.addWave(0.12f, 2f, 0.6f, 5f, color);
        sineView = ((MicRecognitionBinding) this.getBinding()).sineView;
        colorRes = 2131099761;
        color = ContextCompat.getColor(this.getContext(), colorRes);
        sineView.addWave(0.26f, -2f, 0.3f, 5f, color);
        ((MicRecognitionBinding) this.getBinding()).cancelBtn.setOnTouchListener(this.cancelTouchListener);
        ((MicRecognitionBinding) this.getBinding()).sineView.setOnTouchListener(this.sineTouchListener);
        ((MicRecognitionBinding) this.getBinding()).loadingLav.setOnTouchListener(this.loadingTouchListener);
        ((MicRecognitionBinding) this.getBinding()).actionBtn.setOnClickListener(this.clickListener);
        ((MicRecognitionBinding) this.getBinding()).micBtn.setOnTouchListener(this.micTouchListener);
        // The mic-button phase is entered only after every listener is attached, using the title
        // from a string resource.
        String title = this.getContext().getString(2131886762);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        this.setMicBtnPhase(title);
        // The tag is set last, once the popup is fully set up.
        this.setTag(Integer.valueOf(9801));
    }
}
