/*
 * Binds the edit-form layout by looking up each required child view by numeric id and wrapping
 * them in one object. The lookups run as a nested chain, and the local id always holds the id
 * being checked, so the NullPointerException for an absent view names that id's resource. The root
 * view itself serves as both rootView and rightContainer.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditFormBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatEditText editText;
    public final AppCompatTextView hint;
    public final AppCompatImageView imgLeft;
    public final AppCompatImageView imgRight;
    public final AppCompatTextView right;
    public final ConstraintLayout rightContainer;
    public final AppCompatTextView title;

    /**
     * Parameters map onto fields by position, not by name: label becomes title, rightLabel becomes
     * right, list becomes editText and text becomes hint.
     */
    public EditFormBinding(ConstraintLayout rootView, AppCompatImageView imgLeft, AppCompatTextView label, ConstraintLayout rightContainer, AppCompatImageView imgRight, AppCompatTextView rightLabel, AppCompatEditText list, AppCompatTextView text) {
        this.rootView = rootView;
        this.imgLeft = imgLeft;
        this.title = label;
        this.rightContainer = rightContainer;
        this.imgRight = imgRight;
        this.right = rightLabel;
        this.editText = list;
        this.hint = text;
    }

    public static EditFormBinding bind(View view) {
        int id = 2131362082;
        // The first two ids must be present and must be ConstraintLayouts, but the views found are
        // not kept.
        if (((ConstraintLayout) ViewBindings.findChildViewById(view, 2131362082)) != null) {
            id = 2131362317;
            if (((ConstraintLayout) ViewBindings.findChildViewById(view, 2131362317)) != null) {
                id = 2131362344;
                AppCompatImageView imgLeft = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362344);
                if (imgLeft != null) {
                    id = 2131362362;
                    AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362362);
                    if (label != null) {
                        // The root is cast only after four lookups succeed; a root that is not a
                        // ConstraintLayout throws ClassCastException instead of the missing-view
                        // error.
                        ConstraintLayout layout = (ConstraintLayout) view;
                        id = 2131362635;
                        AppCompatImageView imgRight = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362635);
                        if (imgRight != null) {
                            id = 2131362771;
                            AppCompatTextView rightLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362771);
                            if (rightLabel != null) {
                                id = 2131362821;
                                AppCompatEditText list = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131362821);
                                if (list != null) {
                                    id = 2131362823;
                                    AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362823);
                                    if (text != null) {
                                        return new EditFormBinding(layout, imgLeft, label, layout, imgRight, rightLabel, list, text);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first two lookups succeed and the third returns null, id still holds
        // that third id, and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
