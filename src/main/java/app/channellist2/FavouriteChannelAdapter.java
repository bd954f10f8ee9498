/*
 * Backs a list of favourite channels with ListAdapter diffing. Rows are inflated from
 * favorite_channel_item using the given ObjectFactory as the binding component. DIFF_CALLBACK
 * matches rows by channel id. It redraws a row when number, name, epgId, parental lock or
 * favourite flag differ. When a component is supplied, each row's binding also receives a
 * ChannelTileBinder, the helper that loads images and toggles favourites.
 */
package app.channellist2;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.feed2.Channel;
import app.resources4.LayoutIds;
import app.ui2.ObjectFactory;
import app.util.ViewHelpers;

public final class FavouriteChannelAdapter extends ListAdapter {
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areItemsTheSame(Object changeBundle, Object newItem) {
            Channel oldItem = (Channel) changeBundle;
            Channel newItem2 = (Channel) newItem;
            // Items are compared by channel id alone.
            if (ViewHelpers.nullSafeEquals(oldItem.id, newItem2.id)) {
                return true;
            }
            return false;
        }

        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            Channel oldItem2 = (Channel) oldItem;
            Channel newItem2 = (Channel) newItem;
            // Contents count as the same only when number, name, logo (from the epg id), locked and favourite all
            // match.
            return oldItem2.lcn == newItem2.lcn && ViewHelpers.nullSafeEquals(oldItem2.name, newItem2.name) && ViewHelpers.nullSafeEquals(oldItem2.epgId, newItem2.epgId) && oldItem2.isParentallyLocked() == newItem2.isParentallyLocked() && oldItem2.favourite == newItem2.favourite;
        }
    };
    public final ObjectFactory dataBindingComponent;
    public int layoutId;

    @Override
    public final long getItemId(int i) {
        String str = ((Channel) getCurrentList().get(i)).id;
        // The stable id is the channel id's hash, or the position when the id is null. For
        // example, a null-id channel at position 4 gets id 4.
        return (long) (str != null ? str.hashCode() : i);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(channelViewHolder, "holder");
        Object item = getCurrentList().get(i);
        Intrinsics.checkNotNullExpressionValue(item, "currentList[position]");
        Channel channel = (Channel) item;
        // Binding variable 5 receives the channel and is applied at once, so the row never shows a
        // previous channel's values.
        channelViewHolder.binding.setVariable(5, channel);
        channelViewHolder.binding.executePendingBindings();
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // Only checks that the holder is non-null. Nothing is released when the row is recycled.
        Intrinsics.checkNotNullParameter((ChannelViewHolder) viewHolder, "holder");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), i, viewGroup, false, this.dataBindingComponent);
        // Binding variable 15 gets a new ChannelTileBinder for each created row only when a
        // binding component exists. With a null component it is set to null.
        inflate.setVariable(15, this.dataBindingComponent != null ? new ChannelTileBinder() : null);
        return new ChannelViewHolder(inflate);
    }

    @Override
    public final int getItemViewType(int i) {
        return this.layoutId;
    }

    /**
     * objectFactory may be null. Stable ids are enabled here, before any observer can register, as
     * RecyclerView requires.
     */
    public FavouriteChannelAdapter(ObjectFactory objectFactory) {
        super(DIFF_CALLBACK);
        this.dataBindingComponent = objectFactory;
        this.layoutId = LayoutIds.favorite_channel_item;
        setHasStableIds(true);
    }
}
