/*
 * Base for a single adapter row that is also an ItemGroup of exactly one element, so getItem
 * accepts only position 0. Subclasses supply the layout id and bind2. bindPayloads ignores its
 * payloads and rebinds in full through bind2. matches falls back to equals, and GroupDiffCallback
 * uses it to compare contents. The attach, detach and recycle hooks are final and empty, and getId
 * returns the id given to the constructor.
 */
package app.groupadapter;

import android.view.View;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Item<VH extends GroupViewHolder> implements ItemGroup {

    public static AtomicLong idSource = new AtomicLong(0);

    public final long id;

    public Item(long id) {
        this.id = id;
    }
    final public Item getItem(final int position) {
        // Each Item is a group of exactly one item: position 0 returns itself, and any other
        // position throws IndexOutOfBoundsException.
        if (position != 0) {
            throw new IndexOutOfBoundsException(
                    "Wanted item at position " + position + " but an Item is a Group of size 1"
            );
        }
        return this;
    }
    public abstract int getLayoutId();

    public abstract void bind2(GroupViewHolder viewHolder);

    @Override
    public final void onRecycle() { }


    @Override
    public final void onAttach() { }

    @Override
    public final void onDetach() { }

    public VH createViewHolder(final View view) {
        return (VH) new GroupViewHolder(view);
    }

    public void bindPayloads(final VH holder, final int position, final List<Object> payloads) {
        this.bind2(holder);
    }

    // Detaches the listeners and the item from the holder
    public void unbind(final VH holder) {
        // The item must be non-null only when a listener was set; afterwards the holder keeps no
        // link to this item or its listeners.
        if (holder.clickListener != null) {
            Objects.requireNonNull(holder.item);
            holder.itemView.setOnClickListener(null);
        }
        if (holder.longClickListener != null) {
            Objects.requireNonNull(holder.item);
            holder.itemView.setOnLongClickListener(null);
        }
        holder.item = null;
        holder.clickListener = null;
        holder.longClickListener = null;
    }

    public long getId() {
        return this.id;
    }

    public boolean matches(Item other) {
        return this.equals(other);
    }
}
