/*
 * Shows one tab of the channel list as a vertical RecyclerView of channel tiles. onFinishInflate
 * sets up the list, and setupAdapter must run before setChannels, which does nothing while
 * tileAdapter is null.
 */
package com.alrelio.diamondcore.ui.channellist

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.channellist.ChannelTileAdapter
import app.channellist2.ChannelFeedListener
import app.feed2.Channel
import app.resources4.LayoutIds
import app.resources4.ViewIds
import channellist.presenter.ChannelView

class ChannelListTabContentView constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private var tileAdapter: ChannelTileAdapter? = null
    private val mRecyclerViewLazy = lazy { findViewById<RecyclerView>(ViewIds.channel_list_tab_content_recycler_view) }
    private val mRecyclerView: RecyclerView
        get() = mRecyclerViewLazy.value

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Fixed size tells RecyclerView that item changes do not resize the list itself.
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    fun setupAdapter(presenter: ChannelView, onClickListener: ChannelFeedListener, position: Int) {
        // Each call builds a new adapter and replaces the previous one, passing the tab position
        // and click listener through.
        tileAdapter = ChannelTileAdapter(LayoutIds.channel_list_tile, presenter, position, onClickListener)
        mRecyclerView.adapter = tileAdapter
    }

     fun setChannels(channels: List<Channel>?) {
        // A null list is handed to the adapter as it is.
        tileAdapter?.setItems(channels)
    }
}
