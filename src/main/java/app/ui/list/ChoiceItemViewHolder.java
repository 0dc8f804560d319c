/*
 * Keeps the row's ChoiceItemBinding so that binding code reaches its title and check views without
 * new lookups.
 */
package app.ui.list;

import binding.ChoiceItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ChoiceItemViewHolder extends RecyclerView.ViewHolder {
    public final ChoiceItemBinding binding;

    public ChoiceItemViewHolder(ChoiceItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
