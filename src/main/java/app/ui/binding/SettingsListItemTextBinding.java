package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of a settings text row (layout row_text).
 */
public final class SettingsListItemTextBinding implements ViewBinding {
    public final View root;
    public final AppCompatTextView caption;
    public final AppCompatImageView imageView;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView title;

    public SettingsListItemTextBinding(View root, AppCompatTextView caption, AppCompatImageView imageView,
            AppCompatTextView subtitle, AppCompatTextView title) {
        this.root = root;
        this.caption = caption;
        this.imageView = imageView;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
