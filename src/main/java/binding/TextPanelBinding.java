package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of TextPanelFragment: a panel holding one text; variant tells which layout built it.
 */
public final class TextPanelBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayoutCompat panel;
    public final AppCompatTextView text;
    public final int variant;

    public TextPanelBinding(ConstraintLayout root, LinearLayoutCompat panel, AppCompatTextView text, int variant) {
        this.root = root;
        this.panel = panel;
        this.text = text;
        this.variant = variant;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
