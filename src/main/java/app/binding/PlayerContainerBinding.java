/*
 * Abstract data-binding holder for a player layout, holding the channel list view, the player view
 * container and the included binding for the fullscreen controls.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class PlayerContainerBinding extends ViewDataBinding {
    public final View channelList;
    public final ChannelBaseBinding fullscreenControls;
    public final RelativeLayout playerViewContainer;
    public player.PlayerViewModel viewModel;
    
    public PlayerContainerBinding(final Object o, final View view, final View channelList, final ChannelBaseBinding fullscreenControls, final RelativeLayout playerViewContainer) {
        super(o, view, 1);
        this.channelList = channelList;
        this.fullscreenControls = fullscreenControls;
        this.playerViewContainer = playerViewContainer;
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind, as
     * PlayerFullscreenBinding does.
     */
    public abstract void setViewModel(final player.PlayerViewModel p0);
}
