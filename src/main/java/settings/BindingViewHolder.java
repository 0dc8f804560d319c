/*
 * RecyclerView holder whose item view is the binding's root; the binding itself stays reachable
 * through the public binding field.
 */
package settings;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {

    public final ViewBinding binding;
    public BindingViewHolder(ViewBinding viewBinding) {
        super(viewBinding.getRoot());
        binding = viewBinding;
    }
}
