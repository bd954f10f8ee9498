/*
 * RecyclerView holder whose item view is the root of the given data binding. The binding is kept
 * so adapters can reach it when binding rows.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
