/*
 * Pairs a LinearLayoutCompat root with one AppCompatTextView label and returns the root from
 * getRoot, so the row can be added to a parent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class TextRowLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final AppCompatTextView labelText;

    /**
     * Both views are stored exactly as passed; no lookup or check happens here.
     */
    public TextRowLayoutBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull AppCompatTextView labelText) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
