/*
 * Binds channel items to logo views from a fixed layout, giving each inflated view the adapter's
 * click listener, which may be null.
 */
package app.channellist

import android.view.View
import android.view.ViewGroup
import app.channellist2.ChannelLogoClickListener
import app.feed2.Channel
import xg.ListItemAdapter
import app.resources4.LayoutIds
import com.alrelio.diamondcore.ui.channellist.ChannelListChannelLogoView

class ChannelLogoAdapter(
        private val logoClickListener: ChannelLogoClickListener?
) : ListItemAdapter<Channel>(LayoutIds.channel_list_channel_logo) {

    /**
     * The cast requires the layout root to be a ChannelListChannelLogoView. The listener is set at
     * inflation, so a recycled view keeps it.
     */
    override fun inflateItemView(parent: ViewGroup, viewType: Int): View {
        val view = super.inflateItemView(parent, viewType)
        return (view as ChannelListChannelLogoView).apply {
            setChannelLogoOnClickListener(logoClickListener)
        }
    }

}
