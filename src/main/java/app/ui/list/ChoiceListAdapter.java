/*
 * Shows a list of AppEntry rows. onCreateViewHolder inflates a row and resolves its check icon and
 * title, and onBindViewHolder fills them from items, then lets the sheet's userOnBindViewHolder
 * hook adjust the row. items is a plain list that ChoiceListSheetView.search rewrites in place, so
 * whoever changes it must notify the adapter afterwards. When listener is set it must be a
 * ChoiceListSheetView, because binding casts it to one.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.datepicker.p_2;

import java.util.ArrayList;

import binding.ChoiceItemBinding;
import kotlin.jvm.functions.Function2;
import apps.AppEntry;
import kotlin.jvm.internal.Intrinsics;

public final class ChoiceListAdapter extends RecyclerView.Adapter {
    public ClickListener listener;
    /**
     * One listener object is shared by every row instead of being created on each bind.
     */
    public final p_2 itemClickListener = new p_2(this, 4);
    public final ArrayList items = new ArrayList();

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChoiceItemViewHolder choiceItemViewHolder = (ChoiceItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(choiceItemViewHolder, "holder");
        Object obj = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        AppEntry appEntry = (AppEntry) obj;
        ChoiceItemBinding binding = choiceItemViewHolder.binding;
        int variant = binding.variant;
        View view = binding.root;
        // Rows are recycled, so the position tag is rewritten on every bind to match the entry now
        // shown.
        view.setTag(Integer.valueOf(position));
        binding.titleTv.setText(appEntry.name);
        view.setOnClickListener(this.itemClickListener);
        View checkedView = (AppCompatImageView) binding.checkedIv;
        Intrinsics.checkNotNullExpressionValue(checkedView, "checkedIV");
        checkedView.setVisibility(Intrinsics.areEqual(null, appEntry) ? 0 : 8);
        ClickListener clickListener = this.listener;
        // The hook runs after the defaults are applied, so it can override the title or other
        // views in the row; with no listener or no hook, the row keeps the defaults.
        if (clickListener != null) {
            ChoiceListSheetView choiceListSheetView = (ChoiceListSheetView) clickListener;
            Function2 suspendFunction2 = choiceListSheetView.userOnBindViewHolder;
            if (suspendFunction2 != null) {
                suspendFunction2.invoke(binding, appEntry);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558479, viewGroup, false);
        int missingId = 2131362052;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(viewInflate, 2131362052);
        if (appCompatImageView != null) {
            // missingId moves to the title id only once the check icon is found, so the exception
            // names the first absent child.
            int titleId = 2131362823;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, 2131362823);
            if (appCompatTextView != null) {
                return new ChoiceItemViewHolder(new ChoiceItemBinding((ConstraintLayout) viewInflate, appCompatImageView, appCompatTextView, 0));
            }
            missingId = titleId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }
}
