/*
 * Row holder: hands the binding's root view to RecyclerView and keeps the binding for reaching
 * icon and label.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemSuggestionBinding;

public final class PrimaryHolder extends RecyclerView.ViewHolder {

    public final ItemSuggestionBinding binding;

    public PrimaryHolder(ItemSuggestionBinding itemSuggestionBinding) {
        super(itemSuggestionBinding.rootView);
        this.binding = itemSuggestionBinding;
    }
}
