package app.groupadapter.viewbinding;

import androidx.viewbinding.ViewBinding;

import app.groupadapter.GroupViewHolder;

/**
 * View holder that keeps the view binding of its row.
 */
public class BindingViewHolder<T extends ViewBinding> extends GroupViewHolder {
    public final T binding;

    public BindingViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
