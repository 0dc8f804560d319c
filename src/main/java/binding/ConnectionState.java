package binding;

import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of ChoiceListSheetView: drag handle, list and title.
 */
public final class ConnectionState implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView handleIv;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleTv;
    /** A sheet with a search box has these two; the plain choice sheet has neither. */
    public AppCompatImageView expandListIV;
    public EditText queueInputView;

    public ConnectionState(ConstraintLayout root, AppCompatImageView handleIv, RecyclerView recyclerView, AppCompatTextView titleTv) {
        this.root = root;
        this.handleIv = handleIv;
        this.recyclerView = recyclerView;
        this.titleTv = titleTv;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
