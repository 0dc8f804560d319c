/*
 * Animator listener that runs work only when an animation ends. At that point it clears the view's
 * background if the stored visibility is VISIBLE, then runs the optional end action.
 */
package app.ui;

import android.animation.Animator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class BackgroundClearListener implements Animator.AnimatorListener {
    public final int visibility;
    public final View view;
    public final Runnable endAction;

    public BackgroundClearListener(int visibility, ConstraintLayout view, Runnable endAction) {
        this.visibility = visibility;
        this.view = view;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The comparison uses the stored visibility, not the view's current one; any other value
        // keeps the background.
        if (visibility == View.VISIBLE) {
            this.view.setBackground(null);
        }
        // A cancelled Animator also reports onAnimationEnd, so the action runs after a cancel too.
        if (endAction != null) {
            endAction.run();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
