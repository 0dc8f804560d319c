/*
 * Holds a row's SwitchRowBinding and uses its toggle view as the item view, so the adapter reaches
 * every child without looking it up again.
 */
package media;

import app.ui.binding.SwitchRowBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class AssetViewHolder extends RecyclerView.ViewHolder {
    public final SwitchRowBinding binding;

    public AssetViewHolder(SwitchRowBinding binding) {
        super((ConstraintLayout) binding.toggle);
        this.binding = binding;
    }
}
