/*
 * Rows come in through setItems, which swaps the list and redraws every row, or through update,
 * which starts a background diff whose result reaches RecyclerView through AdapterUpdateCallback.
 * Binding ties each holder to its item and to the adapter's click listeners, and recycling undoes
 * that through Item.unbind. lastItemForViewType is state shared by getItemViewType and
 * onCreateViewHolder, which relies on RecyclerView asking for a position's view type before
 * creating its holder.
 */
package app.groupadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import util.FocusUtils;

/**
 * RecyclerView adapter over a list of groups (ItemGroup). Each view type is the layout id of the item
 * shown; a new list is diffed against the shown one in the background (DiffTask) and applied with
 * the finest notifications.
 */
public class SectionAdapter<T> extends RecyclerView.Adapter<GroupViewHolder> {

    /**
     * Forwards the diff result's list updates to the adapter that owns it.
     */
    public static final class AdapterUpdateCallback implements PendingDiff.UpdateCallback {
        public final SectionAdapter<?> owner;

        public AdapterUpdateCallback(SectionAdapter<?> owner) {
            this.owner = owner;
        }

        @Override
        public void onInserted(int position, int count) {
            owner.notifyItemRangeInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            owner.notifyItemRangeRemoved(position, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            owner.notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            owner.notifyItemRangeChanged(position, count, payload);
        }
    }

    private final List<ItemGroup> groups = new ArrayList<>();
    private final PendingDiff pendingDiff = new PendingDiff(new AdapterUpdateCallback(this));
    public OnItemClickListener onClickListener;
    public OnItemLongClickListener onLongClickListener;
    /**
     * The item last asked for its view type; onCreateViewHolder takes its view holder from it.
     */
    private Item lastItemForViewType;

    public OnItemClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.onClickListener = listener;
    }

    public void setOnLongClickListener(OnItemLongClickListener listener) {
        this.onLongClickListener = listener;
    }

    /**
     * The groups shown, in order.
     */
    public List<ItemGroup> getItems() {
        // A copy, so callers cannot change the shown groups without the adapter notifying.
        return new ArrayList<>(groups);
    }

    /**
     * Replaces every group at once and redraws the whole list.
     */
    public void setItems(Collection<? extends ItemGroup> items) {
        // No diff is run here: the list is swapped and every holder is rebound.
        submitList(items);
        notifyDataSetChanged();
    }

    /**
     * Diffs the new groups against the shown ones in the background; the latest call wins.
     */
    public void update(Collection<? extends ItemGroup> newGroups) {
        List<ItemGroup> newList = new ArrayList<>(newGroups);
        // Both lists are copied, so the background diff sees neither later changes to groups nor
        // later changes to the caller's collection.
        GroupDiffCallback callback = new GroupDiffCallback(new ArrayList<>(groups), newList);
        // The counter is bumped before the task is made, so the task carries this call's number
        // and pendingDiff holds the newest list.
        pendingDiff.generation++;
        pendingDiff.newResults = newList;
        new DiffTask(pendingDiff, callback, pendingDiff.generation).execute();
    }

    /**
     * Takes the new groups without notifying; DiffTask dispatches the diff result right after.
     */
    public void submitList(Collection<? extends ItemGroup> newGroups) {
        // A null collection leaves the adapter empty rather than keeping the old groups.
        groups.clear();
        if (newGroups != null) {
            groups.addAll(newGroups);
        }
    }

    public Item getItem(int position) {
        return FocusUtils.itemAt(groups, position);
    }

    @Override
    public int getItemCount() {
        return FocusUtils.sizeOf(groups);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // The item is remembered because onCreateViewHolder gets only the layout id. RecyclerView
        // asks for a position's view type just before creating a holder for it.
        lastItemForViewType = getItem(position);
        return lastItemForViewType.getLayoutId();
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
        // attachToRoot is false: the parent supplies the layout params, and RecyclerView adds the
        // view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return itemForViewType(layoutId).createViewHolder(itemView);
    }

    private Item itemForViewType(int layoutId) {
        // Usually the remembered item matches. Otherwise the first row with that layout id is
        // used, so items of different classes that share a layout get the first one's holder. No
        // match throws IllegalStateException.
        if (lastItemForViewType != null && lastItemForViewType.getLayoutId() == layoutId) {
            return lastItemForViewType;
        }
        for (int i = 0; i < getItemCount(); i++) {
            Item item = getItem(i);
            if (item.getLayoutId() == layoutId) {
                return item;
            }
        }
        throw new IllegalStateException("Could not find model for view type: " + layoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        // An empty payload list means a full bind.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position, @NonNull List<Object> payloads) {
        Item item = getItem(position);
        holder.item = item;
        // Listeners are set only when the adapter has one. On recycle, Item.unbind removes them
        // and clears holder.item, so a recycled holder carries no stale item.
        if (onClickListener != null) {
            holder.clickListener = onClickListener;
            holder.itemView.setOnClickListener(holder.viewClickListener);
        }
        if (onLongClickListener != null) {
            holder.longClickListener = onLongClickListener;
            holder.itemView.setOnLongClickListener(holder.viewLongClickListener);
        }
        // The item is bound last, after holder.item and the listeners are in place.
        item.bindPayloads(holder, position, payloads);
    }

    @Override
    public void onViewRecycled(@NonNull GroupViewHolder holder) {
        // holder.item is null for a holder that was never bound or is already unbound.
        if (holder.item != null) {
            holder.item.unbind(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull GroupViewHolder holder) {
        if (holder.item != null) {
            // Item declares onAttach and onDetach final and empty, so for every row these calls do
            // nothing.
            holder.item.onAttach();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull GroupViewHolder holder) {
        if (holder.item != null) {
            holder.item.onDetach();
        }
    }
}
