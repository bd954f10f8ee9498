/*
 * Holds direct references to the views of a channel tile layout, plus two bindable variables, the
 * tile data and the click handler, for a data-binding implementation to fill in. Both constructors
 * store the same ten views; they differ only in argument order and in the overlay being typed as
 * AppCompatImageView in the first.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.tile.TileBinder;

import com.alrelio.diamondcore.ui.common.ChannelLogoView;

import tile.TileData;

public abstract class ChannelTileBinding extends ViewDataBinding {
    public final ChannelLogoView channelLogo;
    public final View contentView;
    /**
     * Not final, unlike the view fields, so it is assigned after construction together with
     * tileData and stays null until then.
     */
    public TileBinder clickHandler;
    public final AppCompatImageView logoImage;
    public final AppCompatImageView badgeImage;
    public final ImageView thumbnail;
    public final ProgressBar progressBar;
    public final TextView subtitleText;
    public final TextView titleText;
    public TileData tileData;
    public final View overlay;

    public ChannelTileBinding(Object _bindingComponent, View _root, ChannelLogoView channelLogo, AppCompatImageView logoImage, AppCompatImageView badgeImage, AppCompatImageView overlay, ProgressBar progressBar, ImageView thumbnail, TextView subtitleText, TextView titleText, View contentView) {
        // The last argument is the number of observable local fields the data-binding base class
        // tracks for this layout, here one.
        super(_bindingComponent, _root, 1);
        this.channelLogo = channelLogo;
        this.logoImage = logoImage;
        this.badgeImage = badgeImage;
        this.overlay = overlay;
        this.progressBar = progressBar;
        this.thumbnail = thumbnail;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.contentView = contentView;
    }

    /**
     * Stores the same fields as the first constructor, but contentView and overlay trade places
     * and both are plain View here, so a call with those two swapped still compiles.
     */
    public ChannelTileBinding(Object _bindingComponent, View _root, ChannelLogoView channelLogo, AppCompatImageView logoImage, View contentView, AppCompatImageView badgeImage, ProgressBar progressBar, ImageView thumbnail, TextView subtitleText, TextView titleText, View overlay) {
        super(_bindingComponent, _root, 1);
        this.channelLogo = channelLogo;
        this.logoImage = logoImage;
        this.contentView = contentView;
        this.badgeImage = badgeImage;
        this.progressBar = progressBar;
        this.thumbnail = thumbnail;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.overlay = overlay;
    }
}
