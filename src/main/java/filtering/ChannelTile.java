/*
 * Builds and updates a card view showing one channel on a filtering screen. The constructor
 * inflates a data-bound layout into the card, styles it from resources and picks the icon for its
 * filtering type through IconTypeMap. updateTileState later posts work to the view's queue, and
 * applyTileState sets the icon state and background from the channel flag that matches the type.
 * The icon view is looked up lazily, and selection only changes the stroke width.
 */
package filtering;

import app.resources4.R;
import kotlin.NoWhenBranchMatchedException;
import kotlin.LazyKt;
import kotlin.Lazy;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrelio.diamondcore.ui.channellist.tv.custom.CustomAppCompatImageView;
import com.alrelio.diamondcore.ui.tile.custom.CustomCardView;

import app.channellist2.ChannelTileBinder;
import app.events.TaskRunnable;
import app.feed2.Channel;
import app.resources4.DrawableIds;
import app.resources4.Integers;
import app.ui2.ObjectFactory;

import tile.TileJob;

/**
 * Card tile showing a channel with the icon of its filtering state
 */
public final class ChannelTile extends CustomCardView {
    /**
     * Lazy lookup of the icon view in the inflated layout; the first access must come after
     * inflation, because the first result, even null, is cached.
     */
    public final Lazy imageView;
    public final int filteringType;
    public final ObjectFactory cardPresenter;
    public TileJob presenter;
    public ViewDataBinding binding;


    public ChannelTile(Context context, ObjectFactory presenter, int layoutRes, int type) {
        super(context, null, R.attr.materialCardViewStyle);
        this.cardPresenter = presenter;
        this.filteringType = type;
        this.imageView = LazyKt.lazy(new ImageViewProvider(this));
        TypedValue elevation = new TypedValue();
        // Reads the raw float of the tile_elevation resource, with references resolved, rather
        // than a pixel size.
        context.getResources().getValue(R.dimen.tile_elevation, elevation, true);
        this.setElevation(elevation.getFloat());
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.color_tile_background));
        // Inflates the layoutRes layout and attaches it to this card, so child views such as the
        // icon exist from here on.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), layoutRes, this, true, presenter);
        binding.setVariable(15, new ChannelTileBinder());
        this.setBinding(binding);
        // The stroke starts at zero width; setSelected widens it to mark selection.
        this.setStrokeWidth(0);
        this.setStrokeColor(ContextCompat.getColor(context, R.color.color_accent));
        this.setRippleColorResource(R.color.card_tile_ripple_color);
        // Comes after inflation so that the lazy lookup finds the icon view.
        AppCompatImageView iconView = this.getImageView();
        int iconRes;
        // A type whose IconTypeMap slot is 0 throws NoWhenBranchMatchedException, so the tile cannot be constructed for
        // it.
        switch (IconTypeMap.mapping[codec.CodecEnumIndex.ordinal(type)]) {
            // Each case is a value stored by IconTypeMap: a type whose slot holds 1 gets the
            // filtering icon, 2 the blocked icon and 3 the hidden icon.
            case 1:
                iconRes = DrawableIds.filtering_channel_icon;
                break;
            case 2:
                iconRes = DrawableIds.blocked_channel_icon;
                break;
            case 3:
                iconRes = DrawableIds.hidden_channel_icon;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        iconView.setImageDrawable(ContextCompat.getDrawable(context, iconRes));
        TypedValue radius = new TypedValue();
        context.getResources().getValue(R.dimen.tile_corner_radius, radius, true);
        // The corner radius is read as a raw float, in the same way as the elevation.
        this.setRadius(radius.getFloat());
    }

    private CustomAppCompatImageView getImageView() {
        Object value = this.imageView.getValue();
        return (CustomAppCompatImageView) value;
    }

    /**
     * Runs the update through the view's message queue rather than at once, so it happens on the
     * UI thread after work already queued.
     */
    public final void updateTileState(Channel channel) {
        this.post(new TaskRunnable(this, channel, 10));
    }

    /**
     * Uses the same IconTypeMap slot as the constructor to choose which channel flag drives both
     * the icon and the background: slot 1 the favourite flag, 2 blocked, 3 hidden. A slot of 0
     * changes nothing here, whereas the constructor throws for it.
     */
    public static void applyTileState(ChannelTile this$0, Channel channel) {
        switch (IconTypeMap.mapping[codec.CodecEnumIndex.ordinal(this$0.filteringType)]) {
            case 1:
                this$0.getImageView().setFavourite(channel.favourite);
                this$0.setTileBackground(channel.favourite);
                break;
            case 2:
                this$0.getImageView().setBlocked(channel.isBlocked());
                this$0.setTileBackground(channel.isBlocked());
                break;
            case 3:
                this$0.getImageView().setHidden(channel.isHidden());
                this$0.setTileBackground(channel.isHidden());
                break;
            default:
                break;
        }

    }

    /**
     * A true flag gives the activated colour; for example, a favourite channel on a tile whose
     * type maps to 1 gets color_tile_background_activated.
     */
    public final void setTileBackground(boolean activated) {
        this.setBackgroundColor(ContextCompat.getColor(this.getContext(), activated ? R.color.color_tile_background_activated : R.color.color_tile_background));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // A selected tile uses the tile_stroke_width integer resource as its stroke; deselecting
        // resets it to zero, matching the constructor.
        this.setStrokeWidth(selected ? this.getContext().getResources().getInteger(Integers.tile_stroke_width) : 0);
    }

    public final ViewDataBinding getBinding() {
        return binding;
    }

    public final TileJob getPresenter() {
        return presenter;
    }

    public final void setBinding(ViewDataBinding binding) {
        this.binding = binding;
    }

    public final void setPresenter(TileJob presenter) {
        this.presenter = presenter;
    }

    /**
     * Turns the enum ordinal of a filtering type into the case numbers 1 to 3 used by the
     * constructor and applyTileState.
     */
    public static final class IconTypeMap {
        public static final int[] mapping;

        static {
            // The array has one slot per enum value; any slot not filled below stays 0.
            int[] arr = new int[codec.CodecEnumIndex.values(3).length];
            // A NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0 instead
            // of failing class initialisation.
            try {
                arr[codec.CodecEnumIndex.ordinal(1)] = 1;
            } catch (NoSuchFieldError e) {
            }

            try {
                arr[codec.CodecEnumIndex.ordinal(2)] = 2;
            } catch (NoSuchFieldError e) {
            }

            try {
                arr[codec.CodecEnumIndex.ordinal(3)] = 3;
            } catch (NoSuchFieldError e) {
            }

            mapping = arr;
        }
    }
}
