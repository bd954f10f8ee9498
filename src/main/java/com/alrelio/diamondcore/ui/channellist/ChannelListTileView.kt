/*
 * Shows one channel as a progress tile by delegating to a ChannelTileFactory holder that owns a
 * presenter and a ProgressTile. showDetails binds the holder, attaches the presenter to the tile,
 * sets the channel with no feed item, clears any attached listener view, then updates in the
 * caller's scope; release detaches and resets it, so the two must be called in pairs. Progress and
 * error display go straight to the tile.
 */
package com.alrelio.diamondcore.ui.channellist

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import app.channellist2.ChannelFeedListener
import app.channellist2.ChannelTileFactory
import app.feed2.Channel
import app.feed2.ItemIdProvider
import app.tile.ProgressTile
import kotlinx.coroutines.CoroutineScope
import channellist.presenter.ChannelListTilePresenterImpl
import channellist.presenter.FeedScreen
import channellist.presenter.FeedPresenter
import fragments.DetailView

class ChannelListTileView constructor(context: Context, attrs: AttributeSet?) : CardView(context, attrs), DetailView<ItemIdProvider> {

    /**
     * Created with the view, so the holder exists before inflation finishes.
     */
    private val holder = ChannelTileFactory(context, this)

    override fun showDetails(coroutineScope: CoroutineScope, itemIdProvider: ItemIdProvider) {
        // Any item that is not a Channel throws ClassCastException here.
        val item = itemIdProvider as Channel

        holder.bindView(this)

        val presenter: ChannelListTilePresenterImpl = holder.getPresenter() as ChannelListTilePresenterImpl
        presenter.attachView(holder.getView() as ProgressTile)
        presenter.state.omitUnavailableProgram = true
        presenter.channel = item
        // The feed item is set to null so the tile is driven by the channel alone, with no item
        // left from an earlier binding.
        presenter.feedItem = null

        // The view is cleared only when attached, so stale content from a recycled tile is removed
        // before update fills it.
        if (presenter.isViewAttached()) {
            val listener = presenter.view as FeedPresenter.FeedItemListener?
            listener?.clear()
        }

        // The update runs in the scope the caller supplies.
        presenter.update(coroutineScope)
    }

    override fun release() {
        (holder.getPresenter() as ChannelListTilePresenterImpl).detachView()
        // The presenter is detached before the holder's view is reset.
        holder.resetView()
    }

    /**
     * An empty result asks the presenter to refresh instead of showing an empty state.
     */
    override fun showEmpty() {
        (holder.getPresenter() as ChannelListTilePresenterImpl).refresh()
    }

    // Progress and errors are shown by the tile this view hosts.
    override fun showProgress() = holder.getView().showProgress()

    override fun hideProgress() = holder.getView().hideProgress()

    override fun showError(message: String) = holder.getView().showError(message)

    val channelListTilePresenter: FeedScreen
        get() = holder.getPresenter() as FeedScreen

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The cast result is unused; it only fails at inflation if the holder's view is not a
        // ProgressTile.
        holder.getView() as ProgressTile
    }

    fun setTileOnClickListener(listener: ChannelFeedListener?) {
        (holder.getView() as ProgressTile).listener = listener
    }
}
