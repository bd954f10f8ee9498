/*
 * Declares the views and bound variables of one row in a list of recorded series. The subclass
 * assigns the item, view model and actions, and maps the nine views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.lorrelio.NpvrViewModelBase;
import app.lorrelio.RecordSeriesActions;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.alrelio.diamondcore.npvr.model.Item;
import com.alrelio.diamondcore.ui.common.ChannelLogoView;

public abstract class RecordSeriesItemBinding extends ViewDataBinding {
  /**
   * Item, view model and actions start null and are set only through the subclass's setVariable.
   * The click handlers there skip their work when the view model or actions are missing.
   */
  public Item item;

  public NpvrViewModelBase viewModel;

  public RecordSeriesActions actions;

  public final ChannelLogoView channelLogo;

  public final MaterialCheckBox checkBox;

  public final AppCompatImageView thumbnailIcon;

  public final AppCompatImageView recordingIcon;

  public final AppCompatImageView progressIcon;

  public final AppCompatImageView seriesIcon;

  public final LinearLayout stopButton;

  public final TextView subtitleText;

  public final TextView titleText;

  public RecordSeriesItemBinding(Object _bindingComponent, View _root,
      ChannelLogoView channelLogo, MaterialCheckBox checkBox, AppCompatImageView thumbnailIcon,
      AppCompatImageView recordingIcon, AppCompatImageView progressIcon, AppCompatImageView seriesIcon,
      LinearLayout stopButton, TextView subtitleText, TextView titleText) {
    // Reserves three observable local fields. The subclass uses them for the view model's stop
    // results, the per-item checked observable and the view model itself.
    super(_bindingComponent, _root, 3);
    this.channelLogo = channelLogo;
    this.checkBox = checkBox;
    this.thumbnailIcon = thumbnailIcon;
    this.recordingIcon = recordingIcon;
    this.progressIcon = progressIcon;
    this.seriesIcon = seriesIcon;
    this.stopButton = stopButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
