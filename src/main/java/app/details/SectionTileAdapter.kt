/*
 * Shows each merged feed item of one section as a card tile with its own row of actions.
 * getItemCount reports zero while section is null, but binding reads the section and the item at
 * the position through non-null assertions. Every position uses the same view type, which is the
 * layout id that onCreateViewHolder inflates directly. Recycled holders are unbound after the base
 * adapter's own recycling step.
 */
package app.details

import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.HorizontalGridView
import androidx.recyclerview.widget.RecyclerView
import util.FocusUtils
import app.resources4.LayoutIds
import app.resources4.ViewIds
import com.alrelio.diamondcore.base.data.model.Section
import com.alrelio.diamondcore.ui.tile.CardTileView

class SectionTileAdapter(var section: Section?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tileView = holder as FeedTileViewHolder
        // Throws if the section, its merged list or the item at this position is null.
        var item = section!!.mergedFeedItems!![position]!!
        tileView.bind(section!!, item)
        val tile = tileView.itemView as CardTileView
        val actionsView = tile.findViewById<HorizontalGridView>(ViewIds.details_overview_actions)
        val ctx = actionsView.context
        // A new actions adapter is built on every bind; its last flag is true only when the item's
        // primary text is not blank.
        val adapter =
            ProgrammeActionsCard(ctx, 6850, section, item, !FocusUtils.primaryText(item).isNullOrBlank())
        actionsView.adapter = adapter
        tile.setCardType("vod")
        tile.setActionAdapter(adapter)
        // The bound item is kept as the tile's tag so it can be read back from the view.
        tile.tag = item

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the layout id returned by getItemViewType, so it is inflated as it is.
        val view = inflater.inflate(viewType, parent, false)
        // Lets the synopsis text scroll inside its view.
        view.findViewById<TextView>(ViewIds.tile_synopsis).movementMethod =
            ScrollingMovementMethod()

        return FeedTileViewHolder(view)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val h = holder as FeedTileViewHolder

        super.onViewRecycled(h)

        h.unbind()
    }

    override fun getItemCount(): Int {
        return section?.mergedFeedItems?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return LayoutIds.card_info_episode_tile
    }


}
