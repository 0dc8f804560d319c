/*
 * Turns each string in items into a row inflated from base_list_child. onCreateViewHolder wraps
 * the row in an OverlayBinding inside a ChoiceSheetItemViewHolder, and onBindViewHolder writes the
 * string into it. The host set in listener may add per-row work through its userOnBindViewHolder
 * hook.
 */
package app.ui.list;

import app.ui.binding.OverlayBinding;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bravovik.remotefortoshiba.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

/**
 * Adapter for a single item type that shows one line of text per item.
 */
public final class StringListAdapter extends RecyclerView.Adapter {

    /**
     * Raw list filled by callers. Each element is cast to String during binding, so an element of
     * any other type throws ClassCastException when its row appears.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * Assigned by ListBottomSheet.initViews; a non-null value must be a ListBottomSheet because
     * onBindViewHolder casts it.
     */
    public ListSheetHost listener;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ChoiceSheetItemViewHolder itemViewHolder = (ChoiceSheetItemViewHolder) holder;
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        Object item = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        String title = (String) item;
        OverlayBinding binding = itemViewHolder.binding;
        // Rewritten on every bind, so a recycled row always carries its current position.
        binding.rootLayout().setTag(position);

        // Set the text, laid out left to right
        ((AppCompatTextView) binding.childView).setText(title);
        ((AppCompatTextView) binding.childView).setTextDirection(View.TEXT_DIRECTION_LTR);
        ((AppCompatTextView) binding.childView).setGravity(Gravity.LEFT);

        // Call onBindViewHolder callback if set
        if (this.listener != null) {
            Function2 onBindViewHolder = ((ListBottomSheet) this.listener).userOnBindViewHolder;
            if (onBindViewHolder != null) {
                // Runs after the default text, direction and gravity are set, so the hook can
                // override any of them.
                onBindViewHolder.invoke(binding, title);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches rows itself; the parent only
        // supplies layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_list_child, parent, false);

        //region findChildViewById() hack
        AppCompatTextView second = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.second);
        if (second == null) {
            String name = view.getResources().getResourceName(R.id.second);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        //endregion

        // Create the view holder
        OverlayBinding binding = new OverlayBinding((ConstraintLayout) view, second, 1);
        return new ChoiceSheetItemViewHolder(binding);
    }
}
