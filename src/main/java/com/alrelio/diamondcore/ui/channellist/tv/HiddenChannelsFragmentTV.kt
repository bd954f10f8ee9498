/*
 * Lists the unhidden channels as tiles so the user can mark channels hidden, one per tile press or
 * all at once through the filter button. The hidden-state writes run on Dispatchers.IO inside a
 * main-thread coroutine scope. After each write, the coroutine returns to the main thread to
 * refresh the tile, the header and the focused items, then posts ParentalControlUpdatedEvent. The
 * fragment listens for that same event to refresh its header, and it cancels its scope and
 * unregisters from the EventBus in onDestroy.
 */
package com.alrelio.diamondcore.ui.channellist.tv

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import app.authority.ChannelsManager
import app.authority.ParentalControl
import app.event.ParentalControlUpdatedEvent
import filtering.BaseFilterFragment
import filtering.ChannelTile
import filtering.ChannelTilePresenter
import util.FocusUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.feed2.Channel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.resources4.StringResources
import app.resources4.Strings
import app.subscription2.BillingResultFormatter

class HiddenChannelsFragmentTV : BaseFilterFragment() {
    /**
     * MainScope runs on the main dispatcher. It is cancelled in onDestroy, so coroutines still
     * running stop before they can touch the fragment's views.
     */
    val scope: CoroutineScope = MainScope()
    override val channelsAdapter: ArrayObjectAdapter by lazy {
        ArrayObjectAdapter(
            ChannelTilePresenter(
                requireContext(),
                3,
                26
            )
        )
    }

    override fun onDestroy() {
        scope.cancel()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        updateHeader()
    }

    override fun getFilterButtonText(): String {
        // The button offers to unselect all as long as at least one item is counted as hidden.
        return if (ParentalControl.INSTANCE.countHiddenItems() > 0) {
            resources.getString(StringResources.s_common_unselect_all)
        } else {
            resources.getString(StringResources.s_common_select_all)
        }
    }

    override fun getTitleText(): String {
        val selected = ParentalControl.INSTANCE.countHiddenItems()
        // The total is the size of the unhidden-channel list, which is also the list the adapter
        // binds.
        val total = ChannelsManager.getUnhiddenChannels().size
        // A separate zero-count resource is passed alongside the plural resource.
        return BillingResultFormatter.formatPlural(
            requireContext(),
            Strings.s_parental_control_hidden_channels_title,
            StringResources.s_parental_control_hidden_channels_title_zero,
            selected,
            selected,
            total
        )
    }

    override fun bindChannels() {
        channelsAdapter.setItems(ChannelsManager.getUnhiddenChannels(), diffCallback)
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParentalControlUpdatedEvent(event: ParentalControlUpdatedEvent) {
        updateHeader()
    }

    override fun reloadItems() {
        scope.launch {
            withContext(Dispatchers.IO) {
                // Same all-or-nothing rule as the button text: if any item is hidden, every listed
                // channel is set to not hidden, otherwise every listed channel is set to hidden.
                if (ParentalControl.INSTANCE.countHiddenItems() > 0) {
                    ChannelsManager.getUnhiddenChannels().forEach { it.isHidden = false }
                } else {
                    ChannelsManager.getUnhiddenChannels().forEach { it.isHidden = true }
                }
            }
            // Once withContext returns, execution is back on the main dispatcher, so the UI
            // updates here follow the IO writes.
            updateHeader()
            FocusUtils.notifyItemsChanged(adapter)
            EventBus.getDefault().post(ParentalControlUpdatedEvent())
        }
    }

    override fun bindChannelView(view: ChannelTile, channel: Channel) {
        scope.launch {
            withContext(Dispatchers.IO) {
                // The hidden state changes off the main thread, and the tile is redrawn only after
                // the change completes.
                ParentalControl.INSTANCE.changeItemHiddenState(channel)
            }
            view.updateTileState(channel)
            updateHeader()
            EventBus.getDefault().post(ParentalControlUpdatedEvent())
        }
    }
}
