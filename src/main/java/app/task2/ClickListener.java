package app.task2;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Settles a bottom sheet to pendingState: posted while the drag helper still moves it, it
 * settles again until the helper stops (DispatchTask kind 15).
 */
public class ClickListener {
    public boolean isPosted;
    public final Object behavior;
    public final ViewDragHelper dragHelper;
    public int pendingState;

    public ClickListener(BottomSheetBehavior<?> behavior, ViewDragHelper dragHelper) {
        this.behavior = behavior;
        this.dragHelper = dragHelper;
    }

    public void settle(int state) {
        pendingState = state;
        if (!isPosted) {
            ((BottomSheetBehavior<?>) behavior).setState(state);
        }
    }
}
