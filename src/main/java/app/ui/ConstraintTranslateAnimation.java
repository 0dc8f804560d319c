/*
 * Moves a view inside a ConstraintLayout by rewriting one constraint and letting a ChangeBounds
 * transition animate the change. run gives ids to children that lack them, snapshots the layout's
 * constraints, drops the anchor constraint, connects the chosen side to the related view with a
 * margin, and then applies the set under a delayed transition. The end action runs when the
 * transition ends.
 */
package app.ui;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import kotlin.jvm.internal.Intrinsics;

public final class ConstraintTranslateAnimation implements Runnable {
    public final ConstraintLayout parentView;
    public final View translatedView;
    public final View relatedView;
    public final TimeInterpolator interpolator;
    public final long duration;
    public final int startSide;
    public final int endSide;
    /**
     * anchor, startSide and endSide are ConstraintSet side constants passed straight to clear and
     * connect.
     */
    public final int anchor;
    public final int margin;
    public final Runnable endAction;

    /**
     * The constructor takes anchor before startSide and endSide, unlike the field order, so
     * callers must follow the parameter order.
     */
    public ConstraintTranslateAnimation(ConstraintLayout parentView, View translatedView, ViewGroup relatedView, TimeInterpolator interpolator, long duration, int anchor, int startSide, int endSide, int margin, Runnable endAction) {
        this.parentView = parentView;
        this.translatedView = translatedView;
        this.relatedView = relatedView;
        this.interpolator = interpolator;
        this.duration = duration;
        this.anchor = anchor;
        this.startSide = startSide;
        this.endSide = endSide;
        this.margin = margin;
        this.endAction = endAction;
    }

    @Override
    public void run(){
        Intrinsics.checkNotNullParameter(parentView, "$parentView");
        Intrinsics.checkNotNullParameter(translatedView, "$this_animateTranslateConstraint");
        Intrinsics.checkNotNullParameter(relatedView, "$inRelatedToView");
        Intrinsics.checkNotNullParameter(interpolator, "$interpolator");
        // ConstraintSet.clone requires every child to have an id. This loop assigns a generated id
        // to children without one.
        int count = parentView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parentView.getChildAt(i);
            if (child.getId() == View.NO_ID) {
                child.setId(View.generateViewId());
            }
        }
        ViewUtilsKt.ensureViewId(translatedView);
        // The related view also needs an id, since connect refers to it by id.
        ViewUtilsKt.ensureViewId(relatedView);
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning must follow the id assignment; otherwise views still lacking ids would be
        // missing from the set.
        constraintSet.clone(parentView);
        // Create a ChangeBounds transition instance
        Transition changeBounds = new ChangeBounds();
        changeBounds.setInterpolator(interpolator);
        changeBounds.setDuration(duration);

        // Change the constraints
        // Clear the anchor constraint of the translated view
        constraintSet.clear(translatedView.getId(), anchor);
        // Constrain the translated view's side to the related view's side
        constraintSet.connect(translatedView.getId(), startSide, relatedView.getId(), endSide, margin);

        // A null endAction is allowed; the listener only runs it when present.
        changeBounds.addListener(new EndActionTransitionListener(endAction));

        // Start the transition
        TransitionManager.beginDelayedTransition(parentView, changeBounds);
        constraintSet.applyTo(parentView);


    }
}
