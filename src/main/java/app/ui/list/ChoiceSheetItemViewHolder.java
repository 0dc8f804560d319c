/*
 * Row holder that keeps an OverlayBinding and uses its root layout as the item view.
 */
package app.ui.list;

import app.ui.binding.OverlayBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ChoiceSheetItemViewHolder extends RecyclerView.ViewHolder {
    public final OverlayBinding binding;

    public ChoiceSheetItemViewHolder(OverlayBinding overlayBinding) {
        super(overlayBinding.rootLayout());
        this.binding = overlayBinding;
    }
}
