/*
 * Implements a card-style tile that shows one channel. The constructor inflates the
 * channel_list_tile data-binding layout into the card and sets its look. bindTile pushes TileData
 * into that binding when needed. It then builds a TileDataPresenter sized for the current image
 * format and attaches the data to it. showPresenter starts the presenter that is held. reset
 * cancels that presenter and the job scope, then drops the presenter. Selecting the tile shows an
 * accent outline by changing the stroke width.
 */
package app.channellist2;

import app.resources4.R;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.feed2.Channel;
import app.resources4.Integers;
import app.resources4.LayoutIds;
import app.tile.TVCardTileView;
import app.ui2.ObjectFactory;
import app.util.ViewHelpers;

import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import tile.TileData;
import tile.TileDataPresenter;
import tile.TileJob;

public final class ChannelTileView extends TVCardTileView {
    public boolean adjustImage;
    public ViewDataBinding binding;
    public int buttons;
    /**
     * This scope is cancelled by reset when it is set.
     */
    public CoroutineScope job;
    /**
     * Picks the image size in bindTile. Values 0 to 5 choose a size pair, and any other value
     * falls back to the 16:9 default.
     */
    public int imageFormat;
    public TileJob presenter;
    public TileData tileData;

    /**
     * Static, with the tile passed first. It always ends by creating and attaching a new
     * presenter, whether or not the binding was refreshed. str is passed through unchanged to
     * attach.
     */
    public static final void bindTile(ChannelTileView channelTileView, CoroutineScope coroutineScope, TileData tileData2, String str) {
        Objects.requireNonNull(channelTileView);
        // Data whose metadata is already built, for the channel the tile shows, is not bound again.
        update: {
            if (ViewHelpers.equalsNullSafe(tileData2.metadataBuilt, Boolean.TRUE)) {
                Channel channel2 = tileData2.channel;
                String str2 = null;
                String str3 = channel2 != null ? channel2.id : null;
                TileData tileData3 = channelTileView.getTileData();
                if (tileData3 != null) {
                    Channel channel = tileData3.channel;
                    if (channel != null) {
                        str2 = channel.id;
                    }
                }
                // When the channel ids match, the presenter already held is started and the
                // binding is left untouched. Leaving the labelled block still falls through to the
                // presenter setup below.
                if (ViewHelpers.equalsNullSafe(str3, str2)) {
                    channelTileView.showPresenter();
                    break update;
                }
            }
            // Otherwise the incoming data becomes the tile's data and is written into binding
            // variable 6. executePendingBindings then applies it right away instead of on the next
            // frame.
            channelTileView.setTileData(tileData2);
            ViewDataBinding binding2 = channelTileView.getBinding();
            if (binding2 != null) {
                binding2.setVariable(6, channelTileView.getTileData());
            }
            ViewDataBinding binding3 = channelTileView.getBinding();
            if (binding3 != null) {
                binding3.executePendingBindings();
            }
        }
        // These two switches map imageFormat to resource ids for width and height: 0 is 16:9, 1 is
        // big 16:9, 2 is 4:3, 3 is portrait 2:3, 4 is big portrait 2:3 and 5 is portrait 3:4. Any
        // other value keeps the 16:9 ids set before each switch.
        int i = Integers.tile_image_landscape_16_9_width_px;
        switch (channelTileView.getImageFormat()) {
            case 0:
                i = Integers.tile_image_landscape_16_9_width_px;
                break;
            case 1:
                i = Integers.tile_image_landscape_16_9_big_width_px;
                break;
            case 2:
                i = Integers.tile_image_landscape_4_3_width_px;
                break;
            case 3:
                i = Integers.tile_image_portrait_2_3_width_px;
                break;
            case 4:
                i = Integers.tile_image_portrait_2_3_big_width_px;
                break;
            case 5:
                i = Integers.tile_image_portrait_3_4_width_px;
                break;
        }
        int i2 = Integers.tile_image_landscape_16_9_height_px;
        switch (channelTileView.getImageFormat()) {
            case 0:
                i2 = Integers.tile_image_landscape_16_9_height_px;
                break;
            case 1:
                i2 = Integers.tile_image_landscape_16_9_big_height_px;
                break;
            case 2:
                i2 = Integers.tile_image_landscape_4_3_height_px;
                break;
            case 3:
                i2 = Integers.tile_image_portrait_2_3_height_px;
                break;
            case 4:
                i2 = Integers.tile_image_portrait_2_3_big_height_px;
                break;
            case 5:
                i2 = Integers.tile_image_portrait_3_4_height_px;
                break;
        }
        // The ids name integer resources, so the actual sizes are read here. For example, format 2
        // yields the tile_image_landscape_4_3 width and height values.
        int integer = channelTileView.getResources().getInteger(i);
        int integer2 = channelTileView.getResources().getInteger(i2);
        Context context = channelTileView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // A new TileDataPresenter is built on every call from the given scope, the two sizes and
        // the buttons setting. It is attached to the incoming tileData2, not the stored tile data.
        channelTileView.setPresenter(new TileDataPresenter(context, coroutineScope, integer, integer2, channelTileView.getButtons()));
        TileJob presenter2 = channelTileView.getPresenter();
        if (presenter2 != null) {
            presenter2.attach(tileData2, str);
        }
    }

    @Override
    public boolean getAdjustImage() {
        return this.adjustImage;
    }

    @Override
    public ViewDataBinding getBinding() {
        return this.binding;
    }

    @Override
    public int getButtons() {
        return this.buttons;
    }

    @Override
    public int getImageFormat() {
        return this.imageFormat;
    }

    @Override
    public TileJob getPresenter() {
        return this.presenter;
    }

    @Override
    public TileData getTileData() {
        return this.tileData;
    }

    @Override
    public final void reset() {
        TileJob presenter2 = getPresenter();
        if (presenter2 != null) {
            presenter2.cancel();
        }
        setPresenter((TileJob) null);
        CoroutineScope scope = this.job;
        if (scope != null) {
            CoroutineScopeKt.cancel(scope, null);
        }
    }

    @Override
    public void setAdjustImage(boolean z) {
        this.adjustImage = z;
    }

    @Override
    public void setBinding(ViewDataBinding viewDataBinding) {
        this.binding = viewDataBinding;
    }

    @Override
    public void setButtons(int i) {
        this.buttons = i;
    }

    @Override
    public void setImageFormat(int i) {
        this.imageFormat = i;
    }

    @Override
    public void setPresenter(TileJob tileJob) {
        this.presenter = tileJob;
    }

    @Override
    public void setSelected(boolean z) {
        super.setSelected(z);
        // A selected tile uses the tile_stroke_width integer as its stroke width. Deselecting sets
        // the width back to 0, the same as the state set in the constructor.
        setStrokeWidth(z ? getContext().getResources().getInteger(Integers.tile_stroke_width) : 0);
    }

    @Override
    public void setTileData(TileData tileData2) {
        this.tileData = tileData2;
    }

    @Override
    public final void showPresenter() {
        TileJob presenter2 = getPresenter();
        if (presenter2 != null) {
            presenter2.start();
        }
    }

    /**
     * The binding is inflated into this card and stored here because bindTile writes to
     * getBinding(). The stroke starts at 0, so only setSelected(true) shows the accent outline.
     */
    public ChannelTileView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        setElevation(2.0f);
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(16843534, typedValue, true);
        setForeground(ContextCompat.getDrawable(context, typedValue.resourceId));
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_tile_background));
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(getContext()), LayoutIds.channel_list_tile, this, true, new ObjectFactory());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            Lay…dingComponent()\n        )");
        setBinding(inflate);
        setStrokeWidth(0);
        setStrokeColor(ContextCompat.getColor(context, R.color.color_accent));
        TypedValue typedValue2 = new TypedValue();
        context.getResources().getValue(R.dimen.tile_corner_radius, typedValue2, true);
        setRadius(typedValue2.getFloat());
    }
}
