/*
 * RecyclerView adapter that shows TileData items as tiles, diffs list updates with DIFF_CALLBACK
 * and reports stable ids built from the items' location ids. Every position reports layoutId as
 * its view type, and onCreateViewHolder inflates that value as the layout. Each bind cancels the
 * holder's previous scope and presenter, binds the item, sizes the tile image from the view's
 * image format and attaches a new presenter on a new main-thread scope. label and showChannelLogo
 * are read at bind time, so changes to them reach only tiles bound afterwards.
 */
package app.tile;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.ui.tile.TileView;

import app.feed2.Channel;
import app.resources4.Integers;
import app.resources4.LayoutIds;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import tile.TileJob;
import tile.CardTileDataPresenterDefault;
import tile.TileData;
import tile.TileDataPresenter;
import app.ui2.ObjectFactory;
import app.ui2.SingletonHolder;
import app.ui2.FeedItemStateUpdater;

public final class TileAdapter extends ListAdapter<TileData, TileViewHolder> {
    public static final DiffUtil.ItemCallback<TileData> DIFF_CALLBACK = new DiffUtil.ItemCallback<TileData>() {
        @Override
        public final boolean areContentsTheSame(TileData oldItem, TileData newItem) {
            int oldType = oldItem.kind;
            int newType = newItem.kind;
            int oldStatus;
            // The first clause is false only when both items have kind 4 and contentKind 0, so
            // such pairs are always reported as changed and get rebound. Any other pair must share
            // kind, title and subtitle; TextUtils.equals counts two nulls as equal.
            if ((oldType != newType || oldType != 4 || (oldStatus = oldItem.contentKind) != newItem.contentKind || oldStatus != 0)
                    && (oldType == newType && TextUtils.equals(oldItem.title, newItem.title)
                            && TextUtils.equals(oldItem.subtitle, newItem.subtitle))) {
                Object oldImage = oldItem.imageUrl;
                Object newImage = newItem.imageUrl;
                // The images only take part in the comparison when at least one of them is a String
                if (!(oldImage instanceof String) && !(newImage instanceof String) ? true : Intrinsics.areEqual(oldImage, newImage)) {
                    Channel oldChannel = oldItem.channel;
                    // Channel ids are compared null-safely, so two items that both have no channel
                    // count as having the same channel.
                    String oldChannelId = oldChannel != null ? oldChannel.id : null;
                    Channel newChannel = newItem.channel;
                    if (Intrinsics.areEqual(oldChannelId, newChannel != null ? newChannel.id : null)) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public final boolean areItemsTheSame(TileData oldItem, TileData newItem) {
            // Identity requires both the originalLocationRef ids and the epgLocationRef ids to
            // match, each compared null-safely, so two items that have neither location count as
            // the same item.
            FeedItemLocationAll oldOriginal = oldItem.originalLocationRef;
            String oldOriginalId = oldOriginal != null ? oldOriginal.getId() : null;
            FeedItemLocationAll newOriginal = newItem.originalLocationRef;
            if (Intrinsics.areEqual(oldOriginalId, newOriginal != null ? newOriginal.getId() : null)) {
                FeedItemLocationAll oldEpg = oldItem.epgLocationRef;
                String oldEpgId = oldEpg != null ? oldEpg.getId() : null;
                FeedItemLocationAll newEpg = newItem.epgLocationRef;
                if (Intrinsics.areEqual(oldEpgId, newEpg != null ? newEpg.getId() : null)) {
                    return true;
                }
            }
            return false;
        }
    };
    public final ObjectFactory objectFactory;
    public final FeedItemStateUpdater.ActionCallback actionCallback;
    public int layoutId;
    public boolean showChannelLogo;
    public String label;

    public TileAdapter(ObjectFactory objectFactory) {
        super(DIFF_CALLBACK);
        this.objectFactory = objectFactory;
        // This constructor leaves actionCallback null, and onCreateViewHolder then binds that null
        // as variable 1.
        this.actionCallback = null;
        this.layoutId = LayoutIds.tile;
        this.showChannelLogo = true;
        // Stable ids make RecyclerView rely on getItemId. This call must come before any adapter
        // observer is registered, which RecyclerView does in setAdapter.
        setHasStableIds(true);
    }

    public TileAdapter(ObjectFactory objectFactory, FeedItemStateUpdater.ActionCallback actionCallback) {
        super(DIFF_CALLBACK);
        this.objectFactory = objectFactory;
        this.actionCallback = actionCallback;
        this.layoutId = LayoutIds.tile;
        this.showChannelLogo = true;
        setHasStableIds(true);
    }

    @Override
    public final long getItemId(int i) {
        // Example: an item whose epgLocationRef id is "abc" gets "abc".hashCode() widened to long.
        // Without that id, the originalLocationRef id is used the same way, and with neither, the
        // position itself becomes the id.
        FeedItemLocationAll feedItemLocationAll = getItem(i).epgLocationRef;
        String id;
        if (feedItemLocationAll != null) {
            id = feedItemLocationAll.getId();
            if (id != null) {
                i = id.hashCode();
                return (long) i;
            }
        }
        FeedItemLocationAll feedItemLocationAll2 = getItem(i).originalLocationRef;
        if (feedItemLocationAll2 != null) {
            id = feedItemLocationAll2.getId();
            if (id != null) {
                i = id.hashCode();
                return (long) i;
            }
        }
        return (long) i;
    }

    @Override
    public final TileViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is layoutId from getItemViewType, so it is inflated as a layout.
        // attachToParent is false because RecyclerView adds the view itself, and objectFactory is
        // passed as the data binding component.
        ViewDataBinding bind = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), i, viewGroup, false, this.objectFactory);
        // Variable 15 (the tile binder) gets a new TileBinder only when objectFactory is non-null.
        bind.setVariable(15, this.objectFactory != null ? new TileBinder() : null);
        // Variables 2 and 1 are set once per holder, while the item variable 6 is set again on
        // every bind.
        bind.setVariable(2, SingletonHolder.INSTANCE);
        bind.setVariable(1, this.actionCallback);
        return new TileViewHolder(bind);
    }

    @Override
    public final void onViewRecycled(TileViewHolder holder) {
        // Releases what the last bind set up: the scope is cancelled, and the
        // presenter is cancelled and detached. The next bind then starts fresh.
        CoroutineScope scope = holder.scope;
        // scope is null on a holder's first bind. After cancelling, the field keeps the cancelled
        // scope until the next bind replaces it.
        if (scope != null) {
            CoroutineScopeKt.cancel(scope, null);
        }
        Object obj = holder.binding.getRoot();
        // A root that is not a TileView skips the presenter step.
        if (!(obj instanceof TileView)) {
            obj = null;
        }
        TileView tileView = (TileView) obj;
        if (tileView != null) {
            TileJob presenter = tileView.getPresenter();
            if (presenter != null) {
                presenter.cancel();
            }
            tileView.setPresenter(null);
        }
    }

    @Override
    public final void onBindViewHolder(TileViewHolder holder, int i) {
        TileJob cardTileDataPresenter;
        Object obj = getItem(i);
        TileData tileData = (TileData) obj;
        String label = this.label;
        boolean showLogo = this.showChannelLogo;
        // Each bind first releases what the holder's previous bind set up, as onViewRecycled
        // does, then builds a new scope on the main dispatcher and stores it on the holder.
        onViewRecycled(holder);
        // SupervisorJob keeps one failing child coroutine from cancelling the others in the tile's
        // scope, and Dispatchers.Main runs them on the main thread.
        holder.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
        // The flag is written onto the item object itself before it is bound, so the binding sees
        // the adapter's current setting.
        tileData.showChannelLogo = showLogo;
        holder.binding.setVariable(6, tileData);
        // Applies the binding now rather than at the next frame, so the view already shows this
        // item before the presenter is attached.
        holder.binding.executePendingBindings();
        Object obj2 = holder.binding.getRoot();
        if (!(obj2 instanceof TileView)) {
            obj2 = null;
        }
        TileView tileView = (TileView) obj2;
        if (tileView != null) {
            CoroutineScope scope = holder.scope;
            // From here on, i is reused for resource ids because the position is no longer needed.
            // Formats map as follows: 1 is 16:9 big, 2 is 4:3, 3 is portrait 2:3, 4 is portrait
            // 2:3 big, 5 is portrait 3:4, 6 is banner 3:1, 7 is banner 5:1, and any other value
            // falls back to plain 16:9.
            int i2 = tileView.getImageFormat();
            boolean z2 = true;
            if (i2 == 1) {
                i = Integers.tile_image_landscape_16_9_big_width_px;
            } else if (i2 != 2) {
                if (i2 == 3) {
                    i = Integers.tile_image_portrait_2_3_width_px;
                } else if (i2 == 4) {
                    i = Integers.tile_image_portrait_2_3_big_width_px;
                } else if (i2 == 5) {
                    i = Integers.tile_image_portrait_3_4_width_px;
                } else if (i2 == 6) {
                    i = Integers.tile_image_banner_3_1_width_px;
                } else if (i2 != 7) {
                    i = Integers.tile_image_landscape_16_9_width_px;
                } else {
                    i = Integers.tile_image_banner_5_1_width_px;
                }
            } else {
                i = Integers.tile_image_landscape_4_3_width_px;
            }
            if (i2 == 1) {
                i2 = Integers.tile_image_landscape_16_9_big_height_px;
            } else if (i2 != 2) {
                if (i2 == 3) {
                    i2 = Integers.tile_image_portrait_2_3_height_px;
                } else if (i2 == 4) {
                    i2 = Integers.tile_image_portrait_2_3_big_height_px;
                } else if (i2 == 5) {
                    i2 = Integers.tile_image_portrait_3_4_height_px;
                } else if (i2 == 6) {
                    i2 = Integers.tile_image_banner_3_1_height_px;
                } else if (i2 == 0) {
                    i2 = Integers.tile_image_landscape_16_9_height_px;
                } else if (i2 != 7) {
                    i2 = Integers.tile_image_landscape_16_9_height_px;
                } else {
                    i2 = Integers.tile_image_banner_5_1_height_px;
                }
            } else {
                i2 = Integers.tile_image_landscape_4_3_height_px;
            }
            // Both ids name integer resources, so the pixel sizes are read from resources.
            // Example: format 3 reads tile_image_portrait_2_3_width_px and
            // tile_image_portrait_2_3_height_px.
            int integer = tileView.getResources().getInteger(i);
            int integer2 = tileView.getResources().getInteger(i2);
            if (tileView.getPresenterType() != 1) {
                z2 = false;
            }
            // Presenter type 1 gets CardTileDataPresenterDefault and any other value gets
            // TileDataPresenter. Both receive the new scope, the pixel sizes and the view's
            // buttons.
            if (z2) {
                Context context = tileView.getContext();
                cardTileDataPresenter = new CardTileDataPresenterDefault(context, scope, integer, integer2, tileView.getButtons());
            } else {
                Context context2 = tileView.getContext();
                cardTileDataPresenter = new TileDataPresenter(context2, scope, integer, integer2, tileView.getButtons());
            }
            // The presenter is stored on the view before attach, so the next recycle or bind can
            // find it and cancel it.
            tileView.setPresenter(cardTileDataPresenter);
            cardTileDataPresenter.attach(tileData, label);
        }
    }

    @Override
    public final int getItemViewType(int i) {
        // Every position has the same view type, so all holders share one layout. Setting layoutId
        // to another value makes newly created holders inflate that layout instead.
        return this.layoutId;
    }
}
