package app.groupadapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Collection;
import java.util.Objects;

import util.FocusUtils;

/**
 * Compares an old and a new collection of groups item by item.
 */
public final class GroupDiffCallback extends DiffUtil.Callback {


    public final Collection<? extends ItemGroup> oldItems;
    public final Collection<? extends ItemGroup> newItems;
    public final int oldSize;
    /**
     * Both sizes are taken once at construction, so d() and e() ignore later changes to either
     * collection.
     */
    public final int newSize;

    public GroupDiffCallback(final Collection<? extends ItemGroup> oldItems,
                      final Collection<? extends ItemGroup>newItems
                   ) {
        oldSize = FocusUtils.sizeOf(oldItems);
        newSize = FocusUtils.sizeOf(newItems);
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getNewListSize() {
        return newSize;
    }

    @Override
    public int getOldListSize() {
        return oldSize;
    }

    @Override
    public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
        final Item oldItem = FocusUtils.itemAt(oldItems, oldItemPosition);
        final Item newItem = FocusUtils.itemAt(newItems, newItemPosition);
        // Contents are compared through Item.matches, which is equals unless a subclass
        // overrides it.
        return newItem.matches(oldItem);
    }

    // Items are alike when they share the layout and the id
    @Override
    public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {

        final Item oldItem = FocusUtils.itemAt(oldItems, oldItemPosition);
        final Item newItem = FocusUtils.itemAt(newItems, newItemPosition);
        // Both the layout id and the id must match. For example, the same id with a different
        // layout counts as a different item.
        int sameId = (newItem.getLayoutId() == oldItem.getLayoutId() ? 1 : 0);
        if (sameId == 0) {
            return false;
        }
        if(newItem.getId() != oldItem.getId()){
            return false;
        }
        return true;
    }


    @Override
    public Object getChangePayload(final int oldItemPosition, final int newItemPosition) {
        final Item oldItem = FocusUtils.itemAt(oldItems, oldItemPosition);
        final Item newItem = FocusUtils.itemAt(newItems, newItemPosition);
        Objects.requireNonNull(oldItem);
        // Item.bindPayloads ignores payloads, so a change carries none and rebinds in full.
        return null;
    }
}
