/*
 * Holds one excluded-language row and keeps its data binding, whose root is the row view, so it
 * can be rebound.
 */
package app.channellist2;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ExcludedLanguageViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public ExcludedLanguageViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        this.binding = viewDataBinding;
    }
}
