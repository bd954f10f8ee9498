/*
 * Leanback row view holder built on a data binding: the binding's root becomes the row view, and
 * the binding stays available.
 */
package app.moreinfo;

import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.RowPresenter;

public final class BindingViewHolder extends RowPresenter.ViewHolder {

	public final ViewDataBinding binding;

	public BindingViewHolder(ViewDataBinding binding) {
		super(binding.getRoot());
		this.binding = binding;
	}
}
