/*
 * Shows the unhidden channels as TV tiles and lets the user block or unblock them for parental
 * control, one at a time or all at once through the filter button. Each change runs the blocking
 * call on the IO dispatcher inside a MainScope coroutine. It then returns to the main thread to
 * refresh tiles and header and posts ParentalControlUpdatedEvent. The fragment subscribes to that
 * event itself, so its own posts trigger a second header refresh. The scope is cancelled and the
 * fragment unregistered in onDestroy, which drops any unfinished coroutine.
 */
package com.alrelio.diamondcore.ui.channellist.tv

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import app.authority.ChannelsManager
import app.authority.ParentalControl
import app.event.ParentalControlUpdatedEvent
import app.feed2.Channel
import util.FocusUtils
import app.resources4.StringResources
import app.resources4.Strings
import app.subscription2.BillingResultFormatter
import filtering.BaseFilterFragment
import filtering.ChannelTile
import filtering.ChannelTilePresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BlockedChannelsFragmentTV : BaseFilterFragment() {

    private val scope = MainScope()

    override val channelsAdapter: ArrayObjectAdapter by lazy {
        ArrayObjectAdapter(
            ChannelTilePresenter(
                requireContext(),
                2,
                26
            )
        )
    }

    override fun onDestroy() {
        scope.cancel()

        if (EventBus.getDefault()
            .isRegistered(this)
        ) {

            EventBus.getDefault()
                .unregister(this)
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check avoids registering twice when the view is recreated while the fragment
        // instance survives.
        if (!EventBus.getDefault()
                .isRegistered(this)
        ) {
            EventBus.getDefault()
                .register(this)
        }
        updateHeader()
    }

    /**
     * The label reads "unselect all" as soon as one item is locked, and "select all" only when
     * none are.
     */
    override fun getFilterButtonText(): String =

        if (ParentalControl.INSTANCE.countLockedItems() > 0) {

            resources.getString(
                StringResources.s_common_unselect_all
            )
        } else {

            resources.getString(
                StringResources.s_common_select_all
            )
        }

    override fun getTitleText(): String {

        val blockedCount = ParentalControl.INSTANCE.countLockedItems()
        val totalCount = ChannelsManager.getUnhiddenChannels().size

        // Passes the blocked count twice, once as the plural quantity and once as a format
        // argument, with the unhidden total as a second argument. A dedicated string is used for
        // the zero case.
        return BillingResultFormatter.formatPlural(
            requireContext(),
            Strings.s_parental_control_blocked_channels_title,
            StringResources.s_parental_control_blocked_channels_title_zero,
            blockedCount,
            blockedCount,
            totalCount
        )
    }

    override fun bindChannels() {

        getAdapter().setItems(
            ChannelsManager.getUnhiddenChannels(),
            diffCallback
        )
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )

    fun onParentalControlUpdatedEvent(@Suppress("UNUSED_PARAMETER") event: ParentalControlUpdatedEvent) {

        updateHeader()
    }

    override fun reloadItems() {

        scope.launch {

            withContext(Dispatchers.IO) {
                // The flag is true when any item is locked, not only when all are. In that case
                // every playable channel is unblocked, and otherwise every one is blocked. This
                // acts on playable channels, while the list shows unhidden ones.
                val areAllItemsLocked = ParentalControl.INSTANCE.countLockedItems() > 0
                if (areAllItemsLocked) {

                    ChannelsManager.getPlayableChannels()
                        .forEach {
                            it.setBlocked(
                                false
                            )
                        }
                } else {
                    ChannelsManager.getPlayableChannels()
                        .forEach {
                            it.setBlocked(
                                true
                            )
                        }
                }
            }
            // This runs after withContext returns, back on the main thread, so the UI can be
            // touched here.
            updateHeader()
            FocusUtils.notifyItemsChanged(
                objectAdapter = getAdapter()
            )
            EventBus.getDefault()
                .post(
                    ParentalControlUpdatedEvent()
                )
        }
    }

    override fun getAdapter(): ArrayObjectAdapter {
        return channelsAdapter
    }

    override fun bindChannelView(
        view: ChannelTile,
        channel: Channel
    ) {

        scope.launch {

            withContext(Dispatchers.IO) {

                // Flips the blocked state of one channel, reading and writing it on the IO thread.
                channel.setBlocked(channel.isBlocked().not())
            }

            view.updateTileState(channel)
            updateHeader()
            EventBus.getDefault()
                .post(ParentalControlUpdatedEvent())
        }
    }
}
