/*
 * Forwards a click on a grid tile to the fragment's bindChannelView, passing the tile view and its
 * channel.
 */
package filtering

import android.annotation.SuppressLint
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import app.feed2.Channel

@SuppressLint("RestrictedApi")
class ChannelItemClickListener(private val fragment: BaseFilterFragment) : OnItemViewClickedListener {

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Assumes every clicked item is a Channel shown by a ChannelTile; any other item fails the
        // cast.
        val channel = item as Channel
        fragment.bindChannelView(itemViewHolder.view as ChannelTile, channel)
    }
}
