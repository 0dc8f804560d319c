/*
 * Animator listener whose only effect is to run an optional action when the animation ends. The
 * other callbacks just check their argument for null.
 */
package app.ui;

import android.animation.Animator;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class EndActionAnimatorListener implements Animator.AnimatorListener {
    public final Runnable endAction;

    public EndActionAnimatorListener(Runnable endAction) {
        this.endAction = endAction;
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // A null action makes the end callback a no-op.
        if (endAction != null) {
            endAction.run();
        }
    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationStart(@NonNull Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
