/*
 * Holds one channel row and keeps its data binding, so an adapter can set variables again when it
 * rebinds the row.
 */
package app.channellist2;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public ChannelViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        this.binding = viewDataBinding;
    }
}
