/*
 * Provides tile helpers for channel rows. One loads a channel's program image with a crossfade.
 * Another flips a channel's favourite flag. A third repaints the tile's background and favourite
 * icon to match that flag. toggleFavourite changes the shared Channel object first, then repaints
 * through applyTileState. Last, it posts FavouriteChannelUpdated on the default EventBus so that
 * other subscribers see the new state.
 */
package app.channellist2;

import app.resources4.R;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.RequestBuilder;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.feed2.Channel;
import app.fragment.ActionRunnable;
import app.resources4.ViewIds;

import com.alrelio.diamondcore.ui.channellist.tv.custom.CustomAppCompatImageView;

import data.image.ImageUrlProvider;

import timber.log.Timber;

public final class ChannelTileBinder {
    public final void loadChannelImage(ImageView imageView, Channel channel) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(channel, "channel");
        int tileChannelWidth = R.dimen.tile_channel_width;
        int tileChannelHeight = R.dimen.tile_channel_height;
        ImageUrlProvider.Companion companion = ImageUrlProvider.companion;
        String programImageUrl = companion.getInstance().getProgramImageUrl(channel.id, tileChannelWidth, tileChannelHeight, true);
        // With no URL, any earlier drawable is cleared, so a reused view does not keep another
        // channel's picture. A view without a context is left as it is.
        if (programImageUrl == null) {
            imageView.setImageDrawable(null);
        } else if (imageView.getContext() == null) {
        } else {
            // An exception thrown while building or starting the request is logged and swallowed.
            // The view keeps whatever it showed before.
            try {
                ((RequestBuilder) companion.getInstance().requestManager.load(programImageUrl).centerCrop()).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    public final void toggleFavourite(View view, Channel channel) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(channel, "channel");
        // The flag is flipped before the repaint and before the post, so both of them see the new
        // value.
        channel.favourite = !channel.favourite;
        applyTileState((CardView) view, channel);
        EventBus.getDefault().post(new FavouriteChannelUpdated(channel));
    }

    public final void applyTileState(CardView cardView, Channel channel) {
        Intrinsics.checkNotNullParameter(cardView, "view");
        Intrinsics.checkNotNullParameter(channel, "channel");
        // The background colour depends only on the favourite flag: activated colour when true,
        // the plain tile colour when false.
        cardView.setCardBackgroundColor(ContextCompat.getColor(cardView.getContext(), channel.favourite ? R.color.color_tile_background_activated : R.color.color_tile_background));
        CustomAppCompatImageView customAppCompatImageView = (CustomAppCompatImageView) cardView.findViewById(ViewIds.tile_favourite_image);
        // The favourite icon is updated later, on the image view's message queue, by
        // ActionRunnable with type 10. It is not updated during this call.
        customAppCompatImageView.post(new ActionRunnable(customAppCompatImageView, channel, 10));
    }
}
