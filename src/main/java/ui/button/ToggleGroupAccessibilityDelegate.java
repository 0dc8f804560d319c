/*
 * Accessibility delegate for a MaterialButtonToggleGroup that reports each child as one cell in a
 * single-row collection. Its column is its index among the group's non-gone buttons, and it is
 * marked selected when checked.
 */
package ui.button;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ToggleGroupAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final MaterialButtonToggleGroup group;

    public ToggleGroupAccessibilityDelegate(MaterialButtonToggleGroup group) {
        this.group = group;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        // Stays -1 when the view is not a MaterialButton or is not among the group's children.
        int positionOfChild = -1;

        MaterialButtonToggleGroup group = this.group;
        if (view instanceof MaterialButton) {
            int counted = 0;
            // Only MaterialButton children not GONE that come before the view are counted: for
            // children [button, label, gone button, button], the last button gets column 1.
            for (int childIndex = 0; childIndex < group.getChildCount(); childIndex++) {
                if (group.getChildAt(childIndex) == view) {
                    positionOfChild = counted;
                    break;
                }
                if (group.getChildAt(childIndex) instanceof MaterialButton) {

                    if (group.getChildAt(childIndex).getVisibility() != View.GONE) {
                        counted++;
                    }
                }
            }
        }
        // Row 0 with span 1, column positionOfChild with span 1, not a heading, and selected taken
        // from the button's checked state.
        accessibilityNodeInfoCompat.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0, 1, positionOfChild, 1, false, ((MaterialButton) view).isChecked()));
    }
}
