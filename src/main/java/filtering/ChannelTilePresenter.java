package filtering;

import app.resources4.R;
import kotlin.LazyKt;
import kotlin.Lazy;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.alrelio.diamondcore.ui.channellist.tv.custom.CustomAppCompatImageView;

import app.feed2.Channel;
import app.feed2.ItemIdProvider;
import app.fragment.ActionRunnable;
import app.resources4.LayoutIds;
import app.resources4.StyleIds;
import app.resources4.ViewIds;
import app.tv.cards.CardPresenter;
import app.ui2.ObjectFactory;

import java.util.Objects;

/**
 * Presenter of a CardView
 */
public final class ChannelTilePresenter extends CardPresenter {
    public final int layoutRes;
    public final int filteringType;
    public final Lazy tileWidth;

    /**
     * Responsible to build a ChannelTilePresenter; bits of the defaults mask select the default
     * layout, filtering type and card style
     *
     * @param context  application context
     * @param type     filtering type of the Tile
     * @param defaults mask of the parameters taking their default value
     */
    public ChannelTilePresenter(Context context, int type, int defaults) {
        // Bit 0x10 wraps the context in CardStyle; otherwise resource id 0 is passed. For example,
        // defaults 0x16 sets CardStyle, the favourite layout and filtering type 1.
        super(new ContextThemeWrapper(context, (defaults & 0x10) != 0 ? StyleIds.CardStyle : 0));
        // Bit 2 selects favorite_channel_item; otherwise layout id 0 reaches ChannelTile.
        this.layoutRes = (defaults & 2) != 0 ? LayoutIds.favorite_channel_item : 0;
        // Bit 4 forces filtering type 1 and ignores the type argument.
        this.filteringType = (defaults & 4) != 0 ? 1 : type;
        this.tileWidth = LazyKt.lazy(TileChannelWidth.INSTANCE);
    }

    @Override
    public void bindCard(ItemIdProvider item, CardView cardItem) {
        ChannelTile tile = (ChannelTile) cardItem;
        // A null item or tile leaves the card unbound.
        if (item == null || tile == null)
            return;

        // Items other than Channel throw ClassCastException here.
        Channel channel = (Channel) item;
        tile.getBinding().setVariable(5, channel);
        // Binding requires the tile's cardPresenter; a null one throws NullPointerException.
        Objects.requireNonNull(tile.cardPresenter);
        tile.setCardBackgroundColor(ContextCompat.getColor(tile.getContext(),
                channel.favourite ? R.color.color_tile_background_activated : R.color.color_tile_background));

        CustomAppCompatImageView tilFav = tile.findViewById(ViewIds.tile_favourite_image);
        tilFav.post(new ActionRunnable(tilFav, channel, 10));

        tile.getBinding().executePendingBindings();
        tile.setOnClickListener(new ChannelClickListener(tile, channel));
        // Icon and background state are posted to run after this binding pass.
        tile.updateTileState(channel);
    }

    @Override
    public CardView createCard() {
        ChannelTile tile = new ChannelTile(context, new ObjectFactory(), layoutRes, filteringType);
        // Width is the tile_channel_width dimension in pixels; the height wraps the content.
        tile.setLayoutParams(new ViewGroup.LayoutParams(tile.getResources().
                getDimensionPixelSize(((Number) tileWidth.getValue()).intValue()), ViewGroup.LayoutParams.WRAP_CONTENT));
        return tile;
    }

    @Override
    public void releaseCard(CardView cardView) {
        // Nothing to do here
    }
}
