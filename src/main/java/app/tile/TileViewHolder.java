/*
 * Holds a tile's data binding, whose root becomes the item view, and the coroutine scope that
 * TileAdapter replaces on each bind.
 */
package app.tile;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.CoroutineScope;

public final class TileViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;
    public CoroutineScope scope;

    public TileViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        this.binding = viewDataBinding;
    }
}
