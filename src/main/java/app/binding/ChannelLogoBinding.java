/*
 * Abstract data-binding holder for a channel logo layout, keeping the image and logo views a
 * concrete subclass maps and exposing slots for tile data and a tile binder.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.alrelio.diamondcore.ui.common.ChannelLogoView;

public abstract class ChannelLogoBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;
    public final ChannelLogoView logoView;
    public tile.TileData tileItem;
    public app.tile.TileBinder tileHandler;
    
    public ChannelLogoBinding(final Object o, final View view, ChannelLogoView logoView, AppCompatImageView imageView) {
        // Reserves one observable local-field slot in the base binding.
        super(o, view, 1);
        this.logoView = logoView;
        this.imageView = imageView;
    }

}
