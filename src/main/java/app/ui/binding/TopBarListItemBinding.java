package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravovik.remotefortoshiba.R;

/**
 * A row of the top bar's floating list: title, optional icon, selection mark, separator line and
 * the new-feature dot.
 */
public final class TopBarListItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View lineView;
    public final AppCompatImageView newFeatureRedDot;
    public final AppCompatImageView optionalIV;
    public final AppCompatImageView selectedItemIndicatorIV;
    public final AppCompatTextView titleTV;

    public TopBarListItemBinding(ConstraintLayout root, View lineView, AppCompatImageView newFeatureRedDot,
            AppCompatImageView optionalIV, AppCompatImageView selectedItemIndicatorIV, AppCompatTextView titleTV) {
        this.root = root;
        this.lineView = lineView;
        this.newFeatureRedDot = newFeatureRedDot;
        this.optionalIV = optionalIV;
        this.selectedItemIndicatorIV = selectedItemIndicatorIV;
        this.titleTV = titleTV;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static TopBarListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.top_bar_list_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        int id = R.id.lineView;
        View lineView = ViewBindings.findChildViewById(view, id);
        if (lineView != null) {
            id = R.id.newFeatureRedDot;
            AppCompatImageView newFeatureRedDot = ViewBindings.findChildViewById(view, id);
            if (newFeatureRedDot != null) {
                id = R.id.optionalIV;
                AppCompatImageView optionalIV = ViewBindings.findChildViewById(view, id);
                if (optionalIV != null) {
                    id = R.id.selectedItemIndicatorIV;
                    AppCompatImageView selectedItemIndicatorIV = ViewBindings.findChildViewById(view, id);
                    if (selectedItemIndicatorIV != null) {
                        id = R.id.titleTV;
                        AppCompatTextView titleTV = ViewBindings.findChildViewById(view, id);
                        if (titleTV != null) {
                            return new TopBarListItemBinding((ConstraintLayout) view, lineView, newFeatureRedDot, optionalIV,
                                    selectedItemIndicatorIV, titleTV);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
