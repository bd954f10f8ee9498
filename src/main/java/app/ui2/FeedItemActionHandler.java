/*
 * Toggles a favourite for the content stored on a ButtonsData, using the series id, program item
 * and location that FeedItemStateUpdater.updateFeedItemState stored there. A successful toggle
 * flips the stored favourite state and notifies bound views of the changed property.
 */
package app.ui2;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.authority.AuthoritiesManager;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import tile.ButtonsData;

/**
 * Toggles the favourite state of the item held by the buttons data and, on success,
 * flips the stored state and notifies the change.
 */
public final class FeedItemActionHandler implements FeedItemStateUpdater.ActionCallback {
    public FeedItemActionHandler() {
        new MutableLiveData<>();
    }

    @Override
    public final void handle(Context context, ButtonsData buttons) {
        if (buttons == null) {
            return;
        }

        AuthoritiesManager authorities = AuthoritiesManager.INSTANCE;
        String contentId = buttons.getSeriesId();
        FeedItem item = buttons.getProgramFeedItem();
        FeedItemLocationAll all = buttons.getLocationRef();
        String channelId = all != null ? all.getChannelEpgId() : null;
        // The channel id comes from the stored location and is null when there is none. On a false
        // result the button state is left as it was.
        if (authorities.toggleFavourite(
                context,
                contentId,
                item,
                channelId
        )) {
            buttons.setFavoriteStateOn(!buttons.getFavoriteStateOn());
            buttons.notifyPropertyChanged(13);
        }
    }
}
