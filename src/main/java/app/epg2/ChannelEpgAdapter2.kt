/*
 * Each item view comes from the base adapter and is cast to a ChannelEpgItemView, and its tile
 * presenter is handed to the shared ChannelListPresenter, so every inflated row registers one
 * presenter there.
 */
package app.epg2

import xg.ListItemAdapter
import android.view.View
import android.view.ViewGroup
import app.epg3.ChannelListPresenter
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.ui.epg.ChannelEpgItemView

class ChannelEpgAdapter2(
    resItemViewType: Int,
    private val mEpgPresenter: ChannelListPresenter
) :
    ListItemAdapter<FeedItem>(resItemViewType) {

    override fun inflateItemView(parent: ViewGroup, viewType: Int): View {
        val itemView = super.inflateItemView(parent, viewType)
        // The cast throws ClassCastException if the item layout does not inflate a
        // ChannelEpgItemView.
        val channelEpgItemView = itemView as ChannelEpgItemView
        mEpgPresenter.addPrimetimePresenter(channelEpgItemView.getEpgTilePresenter())
        return channelEpgItemView
    }
}
