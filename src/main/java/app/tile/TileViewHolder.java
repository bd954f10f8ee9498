package app.tile;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pairs the binding with the scope of its current bind. The scope is null until the first bind and
 * is replaced on each bind.
 */
public final class TileViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;
    public gr.d_2 scope;

    public TileViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.C);
        this.binding = viewDataBinding;
    }
}
