/*
 * Transition listener that runs an optional action when a transition ends; it is used by
 * ConstraintTranslateAnimation.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class EndActionTransitionListener extends TransitionListenerAdapter {
    public final Runnable endAction;

    public EndActionTransitionListener(Runnable endAction) {
        this.endAction = endAction;
    }

    @Override
    public void onTransitionEnd(@NonNull Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
        // The adapter's own handling runs before the action does.
        super.onTransitionEnd(transition);
        if (endAction != null) {
            endAction.run();
        }
    }
}
