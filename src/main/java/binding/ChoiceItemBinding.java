package binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Row of ChoiceListAdapter: title and a check mark; variant tells which layout built it.
 */
public final class ChoiceItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView checkedIv;
    public final AppCompatTextView titleTv;
    public final int variant;

    public ChoiceItemBinding(ConstraintLayout root, AppCompatImageView checkedIv, AppCompatTextView titleTv, int variant) {
        this.root = root;
        this.checkedIv = checkedIv;
        this.titleTv = titleTv;
        this.variant = variant;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
