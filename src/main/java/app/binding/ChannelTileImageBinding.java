/*
 * Holds the two image views of a channel tile, with its view model and channel item, for
 * data-binding subclasses to fill in. The two constructors differ in the order of their view
 * parameters and in how many observable local fields they reserve: one or none.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.feed2.ItemBase;

import com.alrelio.diamondcore.ui.channellist.tv.custom.CustomAppCompatImageView;

public abstract class ChannelTileImageBinding extends ViewDataBinding {
  public Object viewModel;

  public ItemBase channelData;

  public final AppCompatImageView thumbnail;

  public final AppCompatImageView overlayImage;

  public ChannelTileImageBinding(Object _bindingComponent, View _root,
      AppCompatImageView thumbnail, AppCompatImageView overlayImage) {
    super(_bindingComponent, _root, 1);
    this.thumbnail = thumbnail;
    this.overlayImage = overlayImage;
  }

  public ChannelTileImageBinding(Object _bindingComponent, View _root,
      CustomAppCompatImageView overlayImage, AppCompatImageView thumbnail) {
    super(_bindingComponent, _root, 0);
    this.overlayImage = overlayImage;
    this.thumbnail = thumbnail;
  }
}
