/*
 * Abstract data-binding base for a single tile. Its final view references are assigned once in the
 * constructor and never reassigned. Four public mutable fields hold a binder, an item-status
 * callback, the tile data and a holder object, which stay unset until assigned from outside. The
 * constructor declares two observable local fields to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.tile.TileBinder;
import app.ui2.FeedItemStateUpdater;
import app.ui2.SingletonHolder;

import com.alrelio.diamondcore.ui.common.ChannelLogoView;
import com.alrelio.diamondcore.ui.common.IconTextView;
import com.alrelio.diamondcore.ui.tile.TileView;

import tile.TileData;

public abstract class AbstractTileBinding extends ViewDataBinding {
    public final TileView tileView;
    public final ChannelLogoView channelLogo;
    public final AppCompatImageView imageView;
    public final AppCompatImageView imageOverlay;
    public final ProgressBar progressBar;
    public final AppCompatImageView statusImage;
    public final TextView titleText;
    public final TextView descriptionText;
    public final IconTextView iconText;

    public TileBinder handler;
    public FeedItemStateUpdater.ActionCallback itemStatusAction;
    public TileData channel;
    public SingletonHolder tileModel;

    public AbstractTileBinding(Object bindingComponent, View root, TileView tileView, ChannelLogoView channelLogo,
                               AppCompatImageView imageView, AppCompatImageView imageOverlay, ProgressBar progressBar,
                               AppCompatImageView statusImage, TextView title, TextView description, IconTextView iconText) {
        super(bindingComponent, root, 2);
        this.tileView = tileView;
        this.channelLogo = channelLogo;
        this.imageView = imageView;
        this.imageOverlay = imageOverlay;
        this.progressBar = progressBar;
        this.statusImage = statusImage;
        // The title and description constructor parameters are stored as titleText and
        // descriptionText.
        this.titleText = title;
        this.descriptionText = description;
        this.iconText = iconText;
    }
}
