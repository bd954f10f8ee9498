/*
 * Shows a channel header and a vertical list of programme tiles, driven by a
 * ChannelEpgPresenterImpl. The presenter calls back through the ChannelEpgView2 methods to fill
 * items, rebind rows, scroll and set the favourite flag. setEpgPresenter must run before items are
 * set or rebound, because those paths require the adapter. showDetails either rebinds rows for the
 * same channel or resets the loaded range and asks the channel list presenter to load the new one.
 */
package com.alrelio.diamondcore.ui.epg

import app.resources4.R
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.epg2.ChannelEpgAdapter2
import app.epg3.ChannelEpgPresenter
import app.epg3.ChannelEpgPresenterImpl
import app.epg3.ChannelListPresenter
import app.feed2.Channel
import app.feed2.ItemIdProvider
import app.resources4.LayoutIds
import app.resources4.ViewIds
import app.util.setVisibleOrGone
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.ui.common.ChannelLogoView
import org.greenrobot.eventbus.EventBus
import fragments.DetailView
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class ChannelEpgView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), DetailView<ItemIdProvider>, ChannelEpgPresenter.ChannelEpgView2 {

    private val itemLayoutId = LayoutIds.channel_epg_item

    private val channelEpgPresenter = ChannelEpgPresenterImpl()

    companion object {
        // Kept in the companion, so one pool is shared by every instance and views recycled in one
        // list can be reused in another.
        private val sharedRecycledViewPool = RecyclerView.RecycledViewPool()
    }

    private var adapter: ChannelEpgAdapter2? = null

    private val channelLogoLazy = lazy { findViewById<ChannelLogoView>(ViewIds.channel_epg_header) }
    private val recyclerViewLazy = lazy { findViewById<RecyclerView>(ViewIds.channel_epg_items) }
    private val loadingViewLazy = lazy { findViewById<View>(ViewIds.channel_epg_loading) }

    private val channelLogoView: ChannelLogoView by channelLogoLazy
    private val recyclerView: RecyclerView by recyclerViewLazy
    private val loadingView: View by loadingViewLazy

    override fun onFinishInflate() {
        super.onFinishInflate()
        channelLogoView.apply {
            // A click only toggles the presenter; the header's displayed state changes through
            // setFavouriteChannel.
            setOnFavouriteClicked {
                channelEpgPresenter.toggleFavouriteChannel()
            }
        }
        // The pool holds at most 50 spare views of the item layout type, and views beyond that are
        // discarded.
        sharedRecycledViewPool.setMaxRecycledViews(itemLayoutId, 50)
        recyclerView.setRecycledViewPool(sharedRecycledViewPool)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Posted, so the decoration is added on a later main-thread message rather than during
        // inflation.
        recyclerView.post {
            addSpacingDecoration()
        }
    }

    override fun release() {
        channelEpgPresenter.detach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Spare views hold this view's context, so they are dropped once it leaves the window.
        sharedRecycledViewPool.clear()
    }

    override fun notifyItemsChanged() {
        adapter!!.apply {
            // Rebinds every row without changing the count; throws if setEpgPresenter has not
            // created the adapter.
            notifyItemRangeChanged(0, itemCount)
        }
    }

    fun getChannelEpgPresenter(): ChannelEpgPresenter {
        return channelEpgPresenter
    }

    override fun showDetails(scope: CoroutineScope, item: ItemIdProvider) {
        val channel = item as Channel
        channelEpgPresenter.view = this
        channelLogoView.setChannel(channel)
        // For the same channel, existing rows are rebound instead of loading again.
        if (channelEpgPresenter.channel == channel) {
            if (channelEpgPresenter.isViewAttached()) {
                (channelEpgPresenter.view as ChannelEpgPresenter.ChannelEpgView2).notifyItemsChanged()
            }
        } else {
            channelEpgPresenter.channel = channel
            channelEpgPresenter.apply {
                // Both bounds are set to -1 so nothing counts as loaded for the new channel before
                // loadEpg runs; channelListPresenter must already be set.
                loadedFrom = -1
                loadedTo = -1
                channelListPresenter!!.loadEpg(channelEpgPresenter)
                updateFavouriteChannel()
            }
        }
    }

    override fun showEmpty() {
        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(channelEpgPresenter)) {
            eventBus.unregister(channelEpgPresenter)
        }
        // The adapter field is kept; only the list stops showing it.
        recyclerView.adapter = null
    }

    fun setEpgPresenter(epgPresenter: ChannelListPresenter) {
        adapter = ChannelEpgAdapter2(itemLayoutId, epgPresenter)
        recyclerView.adapter = adapter
    }

    override fun showProgress() {
        loadingView.setVisibleOrGone(true)
    }

    override fun hideProgress() {
        loadingView.setVisibleOrGone(false)
    }

    override fun setItems(items: List<FeedItem>?) {
        adapter!!.setItems(items)
    }

    override fun clear() {
        // Unlike setItems, this does nothing when no adapter exists yet.
        adapter?.setItems(emptyList())
    }

    override fun setFavouriteChannel(isFavourite: Boolean) {
        channelLogoView.setFavourite(isFavourite)
    }

    private fun scrollToItem(position: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val epgTileHeight = resources.getDimension(R.dimen.epg_tile_info_area_with_image_height)
        val epgImageHeight = resources.getDimension(R.dimen.epg_tile_image_height)
        val epgTileHeightWithImage = (epgTileHeight + epgImageHeight).toInt()
        // Centres the tile, whose height is the info area plus the image. A list 1000 high with a
        // 300 tile gives 350, so the tile spans 350 to 650.
        val offset = (recyclerView.height / 2) - (epgTileHeightWithImage / 2)

        layoutManager.scrollToPositionWithOffset(position, offset)
    }

    private fun addSpacingDecoration() {
        recyclerView.addItemDecoration(EpgItemDecoration())
    }

    override fun scrollToPosition(position: Int) {
        // Posted, so the scroll runs on a later main-thread message instead of within this call.
        recyclerView.post {
            scrollToItem(position)
        }
    }

    override fun showError(message: String) {
        Timber.e("showError: $message")
    }

    /**
     * Adds a gap of the list height minus 100 px before the first item and after the last, so
     * scrollToItem can centre even the end tiles. A list 800 high gives 700 px gaps. With a single
     * item only the top gap applies, because the first branch wins.
     */
    class EpgItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildLayoutPosition(view)
            val adapter = parent.adapter!!
            val itemCount = adapter.itemCount
            val offset = (parent.height) - 100

            if (position == 0) {
                outRect.top = offset
            } else if (position == itemCount - 1) {
                outRect.bottom = offset
            }
        }
    }
}
