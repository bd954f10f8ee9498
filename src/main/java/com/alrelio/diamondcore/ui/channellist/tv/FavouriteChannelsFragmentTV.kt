/*
 * Shows every playable channel as a tile on a TV screen, where pressing a tile toggles that
 * channel's favourite flag in ChannelsManager and the filter button either clears favourites or
 * marks every playable channel as a favourite. Each change is followed by a header refresh and a
 * FavouriteChannelsEvent post on the default EventBus. The fragment also listens for
 * FavouriteChannelUpdated to keep the header in step. It registers with the EventBus once its view
 * exists and unregisters in onDestroy.
 */
package com.alrelio.diamondcore.ui.channellist.tv

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import app.authority.ChannelsManager
import app.channellist2.FavouriteChannelUpdated
import app.channellist2.FavouriteChannelsEvent
import filtering.BaseFilterFragment
import filtering.ChannelTile
import filtering.ChannelTilePresenter
import util.FocusUtils
import app.feed2.Channel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.resources4.StringResources
import app.channels.ChannelsDataRequest

class FavouriteChannelsFragmentTV : BaseFilterFragment() {
    /**
     * Lazy, so requireContext() runs only on first access, once the fragment is attached.
     */
    override val channelsAdapter: ArrayObjectAdapter by lazy {
        ArrayObjectAdapter(
            ChannelTilePresenter(
                requireContext(),
                0,
                30
            )
        )
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard matters because onViewCreated can run again for the same fragment instance,
        // and EventBus throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        updateHeader()
    }

    override fun reloadItems() {
        // All-or-nothing toggle: with 3 of 10 channels favourited, the favourites of all 10
        // playable channels are removed; with 0, all 10 are added. Channels without an epgId are
        // left out by mapNotNull.
        if (ChannelsManager.getFavouriteChannelCount() > 0) {
            ChannelsManager.removeFavourites(ChannelsManager.getPlayableChannels()
                .mapNotNull { it.epgId })
            // Publish the updated state to the store
            val store = ChannelsManager.getDataStore()
            store.publish(ChannelsDataRequest(store.snapshot(), store.getCurrent()))
        } else {
            ChannelsManager.addFavourites(ChannelsManager.getPlayableChannels()
                .mapNotNull { it.epgId })
            // Publish the updated state to the store
            val store = ChannelsManager.getDataStore()
            store.publish(ChannelsDataRequest(store.snapshot(), store.getCurrent()))
        }
        // The header and tiles refresh only after the store is published, so the title counts and
        // button text show the new state.
        updateHeader()
        FocusUtils.notifyItemsChanged(adapter)
        EventBus.getDefault().post(FavouriteChannelsEvent())
    }

    override fun getFilterButtonText(): String {
        return if (ChannelsManager.getFavouriteChannelCount() > 0) {
            resources.getString(StringResources.s_common_unselect_all)
        } else {
            resources.getString(StringResources.s_common_select_all)
        }
    }

    override fun getTitleText(): String {
        // Builds the label followed by favourites over playable channels, e.g. 3 favourites among
        // 10 playable channels gives " (3/10)".
        return getString(StringResources.s_channels_filter_favourite) + " (" + ChannelsManager.getFavouriteChannelCount() + "/" + ChannelsManager.getPlayableChannels().size + ")"
    }

    override fun bindChannels() {
        channelsAdapter.setItems(ChannelsManager.getPlayableChannels(), diffCallback)
    }

    override fun bindChannelView(view: ChannelTile, channel: Channel) {
        // A channel with no epgId is not toggled, but its tile is still redrawn and the event is
        // still posted.
        channel.epgId?.let { ChannelsManager.toggleFavourite(it) }
        view.updateTileState(channel)
        updateHeader()
        EventBus.getDefault().post(FavouriteChannelsEvent())
    }

    /**
     * No threadMode is given, so EventBus delivers this on the thread that posted the event.
     */
    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun onFavouriteChannelUpdated(event: FavouriteChannelUpdated) {
        updateHeader()
    }
}
