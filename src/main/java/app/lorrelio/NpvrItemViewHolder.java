/*
 * Holds a row's data binding so the adapter can set its variables, and uses the binding's root as
 * the row's view.
 */
package app.lorrelio;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class NpvrItemViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public NpvrItemViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
