package app.moreinfo;

import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.j1_2;

/**
 * Keeps the data binding reachable from the holder.
 */
public final class BindingViewHolder extends j1_2.b_2 {

	public final ViewDataBinding binding;

	public BindingViewHolder(ViewDataBinding binding) {
		super(binding.C);
		this.binding = binding;
	}
}
