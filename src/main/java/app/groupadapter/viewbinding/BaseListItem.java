package app.groupadapter.viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.groupadapter.GroupViewHolder;
import app.groupadapter.Item;

/**
 * A row bound through a view binding: the subclass makes the binding from the inflated layout and
 * fills it.
 */
public abstract class BaseListItem<T extends ViewBinding> extends Item<BindingViewHolder<T>> {

    public BaseListItem() {
        this(Item.idSource.decrementAndGet());
    }

    public BaseListItem(long id) {
        super(id);
    }

    /**
     * Makes the binding of a freshly inflated row.
     */
    public abstract T initializeViewBinding(View view);

    public abstract void bind(T viewBinding);

    /**
     * The id the adapter diffs by; subclasses that know a stable key override it.
     */
    public long getItemId() {
        return this.id;
    }

    @Override
    public long getId() {
        return getItemId();
    }

    @Override
    public BindingViewHolder<T> createViewHolder(View view) {
        return new BindingViewHolder<>(initializeViewBinding(view));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bind2(GroupViewHolder viewHolder) {
        bind(((BindingViewHolder<T>) viewHolder).binding);
    }
}
