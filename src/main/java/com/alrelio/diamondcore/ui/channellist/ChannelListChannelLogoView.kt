/*
 * Shows one channel logo in the channel list and toggles that channel's favourite mark.
 * showDetails stores the Channel and passes it, with the XML showLcn setting, to the inner
 * ChannelLogoView; onFinishInflate attaches the click listeners once children exist.
 * onChannelClicked needs both a bound channel and a listener set through
 * setChannelLogoOnClickListener, then may flip the favourite, post an event, reload the channel
 * repository, and refresh the star.
 */
package com.alrelio.diamondcore.ui.channellist

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import app.authority.ChannelsManager
import app.channellist2.ChannelLogoClickListener
import app.channellist2.FavouriteChannelsEvent
import app.details.ClickHandler
import app.drawable.SwitchClickListener
import app.feed2.Channel
import app.feed2.ItemIdProvider
import app.resources4.R.styleable as StyleableResources
import app.resources4.ViewIds
import app.ui.callbacks.ViewCallbackAdapter
import kotlinx.coroutines.CoroutineScope
import com.alrelio.diamondcore.ui.common.ChannelLogoView
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import epg.ChannelRepository
import fragments.DetailView

class ChannelListChannelLogoView constructor(context: Context, attrs: AttributeSet?) : CardView(context, attrs), DetailView<ItemIdProvider> {

    companion object {

        const val DEFAULT_LCN = 0
    }

    /**
     * The lookup is cached on first access, so it must not happen before the children are
     * inflated.
     */
    private val mChannelLogoViewLazy = lazy { findViewById<ChannelLogoView>(ViewIds.tile_channel_logo) }
    private val mChannelLogoView: ChannelLogoView
        get() = mChannelLogoViewLazy.value

    private var channel: Channel? = null

    private var channelLogoClickListener: ChannelLogoClickListener? = null

    private var showLcn = true

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            StyleableResources.ChannelListChannelLogoView, 0, 0
        )
        // showLcn defaults to true when the layout omits the attribute.
        showLcn = a.getBoolean(StyleableResources.ChannelListChannelLogoView_showLcn, true)
        // The typed array is recycled right after reading.
        a.recycle()
    }

    override fun showDetails(coroutineScope: CoroutineScope, itemIdProvider: ItemIdProvider) {
        // Any item that is not a Channel throws ClassCastException here.
        val item = itemIdProvider as Channel

        channel = item

        mChannelLogoView.setChannel(item)
        mChannelLogoView.setLcnVisible(showLcn)
    }

    fun setChannelLogoOnClickListener(channelLogoClickListener: ChannelLogoClickListener?) {
        this.channelLogoClickListener = channelLogoClickListener
    }

    override fun release() {}

    override fun showEmpty() {}

    // A logo is bound at once from its channel, so it has no loading state to show.
    override fun showProgress() {}

    override fun hideProgress() {}

    override fun showError(message: String) {
        Timber.e("showError: $message")
    }

     fun onChannelClicked() {
        // Before showDetails, or without a listener, a click does nothing.
        val channel = this.channel ?: return
        val channelLogoClickListener = this.channelLogoClickListener ?: return
        // The listener must be a ViewCallbackAdapter whose target is a ChannelListView; any other
        // listener throws here.
        val handler = (channelLogoClickListener as ViewCallbackAdapter).target as ChannelListView
        val presenter = handler.channelListPresenter

        // The toggle runs only when favourites are enabled and the general toggle is off;
        // otherwise the click only refreshes the star below.
        if (ChannelsManager.isFavouriteChannelsEnabled() && !ChannelsManager.isGeneralToggleEnabled()) {
             val id = channel.epgId
             // A channel without an epgId is not toggled and posts no event, but still triggers
             // the reload.
             if (id != null) {
                 ChannelsManager.toggleFavourite(id)
                 EventBus.getDefault().post(FavouriteChannelsEvent())
             }

            ChannelRepository.INSTANCE.reload(true)
            // The repository's load task, when present, is registered with the presenter through
            // addDisposable.
            ChannelRepository.loadTask?.let { presenter.addDisposable(it) }
        }

        // The star is refreshed from the stored channel's favourite field in every case that
        // passes the early returns.
        mChannelLogoView.setFavourite(channel.favourite)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        mChannelLogoView.setOnFavouriteClicked(ClickHandler(this, 1))
        // Both listeners wrap this view, so the inner logo reports back through it.
        mChannelLogoView.setOnClickListener(SwitchClickListener(this, 3))
    }
}
