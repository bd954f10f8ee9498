/*
 * Abstract binding for a player channel row that holds its logo, favourite button, container, root
 * layout and two text views as final fields, and leaves setViewModel to a subclass that accepts
 * the PlayerViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import player.PlayerViewModel;
import com.alrelio.diamondcore.ui.common.ChannelLogoView;

public abstract class ChannelBaseBinding extends ViewDataBinding {

    public final ChannelLogoView logoView;
    public final ImageButton favoriteButton;
    public final LinearLayoutCompat channelContainer;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ConstraintLayout rootLayout;
    public PlayerViewModel channelItem;

    public ChannelBaseBinding(
        final Object bindingInitMode,
        final View root,
        final LinearLayoutCompat player_channel_layout,
        final ChannelLogoView player_channel_logo,
        final ImageButton player_channel_favorite,
        final ConstraintLayout root2,
        final TextView player_channel_title,
        final TextView player_channel_number

    ) {
        // Passes 2 as the count of observed local fields for this layout.
        super(bindingInitMode, root, 2);

        this.channelContainer = player_channel_layout;
        this.logoView = player_channel_logo;
        this.favoriteButton = player_channel_favorite;
        this.rootLayout = root2;
        this.titleView = player_channel_title;
        // Despite its name, subtitleView holds the channel number text view, and titleView holds
        // the channel title.
        this.subtitleView = player_channel_number;
    }

    /**
     * The PlayerViewModel that the layout reads arrives here, and the subclass decides how it
     * reaches channelItem and the views.
     */
    public abstract void setViewModel(PlayerViewModel viewModel);
}
