/*
 * Runs as a suspend lambda that never suspends: create copies the presenter and volume onto a new
 * continuation, and invoke runs that copy at once.
 */
package app.voice;

import kotlinx.coroutines.CoroutineScope;
import android.animation.ValueAnimator;

import animation.AnimationUpdateListener;

import app.ui.listeners.MicRecognitionView;

import kotlin.Unit;
import callback.RecognitionHostImpl;

import callback.RecognitionHost;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.util.ResultUtils;
/**
 * A coroutine that updates the animation of the mic button based on the current volume level.
 */
public final class VolumeAnimationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final float volume;
    public final VoiceCommandPresenter presenter;

    public VolumeAnimationCoroutine(VoiceCommandPresenter presenter, float volume, Continuation continuation) {
        super(2, continuation);
        this.presenter = presenter;
        this.volume = volume;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VolumeAnimationCoroutine(this.presenter, this.volume, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VolumeAnimationCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        RecognitionHost view = this.presenter.view;
        // Nothing animates when there is no view or no active dialog.
        if (view != null) {
            MicRecognitionView activeView = ((RecognitionHostImpl) view).getActiveView();
            if (activeView != null) {
                // The scale is (volume + 10) / 30 + 0.85, with no clamping: -10 gives 0.85, 5
                // gives 1.35 and 20 gives 1.85, while volumes below -10 shrink the button further.
                float f = this.volume;

                // Map the volume level onto the mic button scale
                float newScale = (f - -10.0f) / 30.0f + 0.85f;
                // Starts from the last stored target rather than from the view's current on-screen
                // scale.
                ValueAnimator volumeAnimator = ValueAnimator.ofFloat(activeView.scaleFactor, newScale);
                volumeAnimator.setDuration(50L);
                volumeAnimator.addUpdateListener(new AnimationUpdateListener(activeView, 3));
                volumeAnimator.start();
                // The target is stored as soon as the animation starts, so a call arriving within
                // the 50 ms animates from this target, not from an in-between value.
                activeView.scaleFactor = newScale;
            }
        }

        return Unit.INSTANCE;
    }
}
