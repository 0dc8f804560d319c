/*
 * Row holder: passes the binding's root view to RecyclerView and keeps the binding for the icon
 * and label.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemSuggestionBinding;

public final class SecondaryHolder extends RecyclerView.ViewHolder {

    public final ItemSuggestionBinding binding;


    public SecondaryHolder(ItemSuggestionBinding itemSuggestionBinding) {
        super(itemSuggestionBinding.rootView);
        this.binding = itemSuggestionBinding;
    }
}
