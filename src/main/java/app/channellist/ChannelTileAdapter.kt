/*
 * Binds channel items to tile views whose layout the caller chooses. Each inflated tile gets the
 * feed click listener, and its own tile presenter is given the page index and then bound to the
 * list-level ChannelView.
 */
package app.channellist

import android.view.View
import android.view.ViewGroup
import app.channellist2.ChannelFeedListener
import app.feed2.Channel
import xg.ListItemAdapter
import channellist.presenter.ChannelView
import com.alrelio.diamondcore.ui.channellist.ChannelListTileView

class ChannelTileAdapter(layoutId: Int,
                         private val mChannelListPresenter: ChannelView,
                         private val page: Int,
                         private val mOnClickListener: ChannelFeedListener)
    : ListItemAdapter<Channel>(layoutId) {

    /**
     * Setup runs only at inflation, so a recycled tile keeps the page and the binding it was
     * created with. The cast requires the layout root to be a ChannelListTileView.
     */
    override fun inflateItemView(parent: ViewGroup, viewType: Int): View {
        val view = super.inflateItemView(parent, viewType)

        return (view as ChannelListTileView).apply {
            setTileOnClickListener(mOnClickListener)
            val presenter = channelListTilePresenter
            presenter.setPageIndex(page)
            mChannelListPresenter.bindPresenter(presenter)
        }
    }

}
