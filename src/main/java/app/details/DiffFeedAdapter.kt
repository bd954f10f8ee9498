/*
 * Feeds a RecyclerView from a list of widgets, flattening each vertical section into the section
 * row followed by its feed items, and diffing every new list on a background thread through
 * AsyncListDiffer before the rows change. Item count, stable ids, view types and binding all read
 * differ.currentList by position, so that list is the only data source. Tiles report expansion
 * through TileStateListener and image taps through TileImageLoader. Both go through the shared
 * expandedItem, which every tile is compared against when it is bound. Holders are torn down in
 * onViewRecycled and reset in onDetachedFromRecyclerView.
 */
package app.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.feed2.ItemBase
import app.feed2.ItemIdProvider
import app.presenter.Refreshable
import app.programdetails.DetailsLinker
import app.resources4.Integers
import app.tile.DetailedTileView
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.Search
import com.alrelio.diamondcore.base.data.model.Section
import com.alrelio.diamondcore.base.data.model.Widget
import com.alrelio.diamondcore.ui.cardfullscreen.CardFullScreenActivity
import com.alrelio.diamondcore.ui.tile.CardTileView
import data.image.ImageUrlProvider
import rating.RatingListener

class DiffFeedAdapter(
    val presenter: Refreshable,
    val singleLayoutId: Int,
    val verticalLayoutId: Int,
    val horizontalLayoutId: Int,
    val tileLayoutId: Int,
    val ratingListener: RatingListener,
    private val cardType: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    DetailedTileView.TileStateListener,
    DetailedTileView.TileImageLoader {


    /**
     * seriesMode and seriesId are read only in onCreateViewHolder, so a change reaches only tiles
     * created afterwards.
     */
    var seriesMode = false
    var seriesId: String? = null
    /**
     * Holds the tile last reported as expanded, or null. onExpandChanged sets it, and it is read
     * both when binding tiles and when loading the full-screen image.
     */
    var expandedItem: FeedItem? = null
    private val differ = AsyncListDiffer(this, diffCallback)

    init {
        // Stable ids oblige getItemId to give each element a distinct, unchanging id, so every
        // list element must implement ItemIdProvider.
        setHasStableIds(true)
    }

    override fun loadImage(view: ImageView) {
        // Uses portrait 2:3 pixel sizes when cardType is "vod" and landscape 16:9 sizes otherwise,
        // and always requests the image of expandedItem rather than reading anything from the
        // tapped view.
        val image = ImageUrlProvider.getInstance().getImageUrl(
            expandedItem?.id,
            if ("vod" == cardType)
                view.resources.getInteger(Integers.card_image_portrait_2_3_width_px)
            else
                view.resources.getInteger(Integers.card_image_landscape_16_9_width_px),
            if ("vod" == cardType)
                view.resources.getInteger(Integers.card_image_portrait_2_3_height_px)
            else
                view.resources.getInteger(Integers.card_image_landscape_16_9_height_px),
                false
        )
        // The full-screen card is launched only when a non-null URL comes back.
        image?.let {
            CardFullScreenActivity.launch(view.context, it)
        }
    }

    fun setItems(newItems: List<Widget>) {
        val newItemsPrepared = mutableListOf<ItemBase>()
        newItems.forEach { item ->
            when(item) {
                is Section -> {
                    // Sections with any other orientation are dropped entirely. Example: a
                    // vertical section whose merged items are [a, null, b] yields the rows
                    // section, a, b.
                    when (item.orientation) {
                        "horizontal" -> {
                            newItemsPrepared.add(item)
                        }
                        "vertical" -> {
                            newItemsPrepared.add(item)
                            item.mergedFeedItems?.let { list ->
                                newItemsPrepared.addAll(list.filterNotNull())
                            } ?: Unit
                        }
                    }
                }
                is FeedItem -> {
                    newItemsPrepared.add(item)
                }
                else -> {
                    newItemsPrepared.add(item)
                }
            }
        }
        // The diff runs off the main thread and rows change only when it finishes, so getItemCount
        // may still report the previous list right after this call.
        differ.submitList(newItemsPrepared)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemId(position: Int):Long {
        val item = differ.currentList[position]
        // An element that does not implement ItemIdProvider makes this cast throw.
        return (item as ItemIdProvider).itemId
    }

    // View types: 1 vertical section, 2 feed tile, 3 horizontal section, 4 search
    override fun getItemViewType(position: Int): Int {
        // Sections with an unknown orientation and unknown widget types map to Int.MAX_VALUE,
        // which onCreateViewHolder handles the same way as type 4.
        val item = differ.currentList[position]

        return when (item) {
            is Section -> {
                when (item.orientation) {
                    "horizontal" -> { 3 }
                    "vertical" -> { 1 }
                    else -> { Int.MAX_VALUE }
                }
            }
            is FeedItem -> {
                2
            }
            is Search -> {
                4
            }
            else -> {
                Int.MAX_VALUE
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BaseViewHolder

        val item = differ.currentList[position]

        when (item) {
            is Section -> {
                holder as SectionViewHolder
                holder.bind(item)
            }
            is FeedItem -> {
                holder as FeedTileViewHolder
                // Each FeedItem must carry its section, or the !! throws here. The tag set next is
                // what onExpandChanged reads back.
                holder.bind(item.section!!, item)
                val view = holder.itemView as CardTileView
                view.tag = item
                // Expanded state is recomputed on every bind from expandedItem, which is why
                // onExpandChanged rebinds all rows.
                view.setExpanded(FeedItem.sameParentWithLocation(expandedItem, item), false)
            }
            is Search -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = parent.inflate(verticalLayoutId)
                SectionViewHolder(view)
            }
            2 -> {
                val view = parent.inflate(tileLayoutId) as CardTileView
                if (seriesMode) {
                    view.setSeriesId(seriesId)
                }
                view.setCardType(cardType)
                view.setOnTileExpandedListener(this)
                view.setOnTileImageClickedListener(this)
                FeedTileViewHolder(view)
            }
            3 -> {
                val view = parent.inflate(horizontalLayoutId)
                SectionViewHolder(view)
            }
            else -> {
                val view = parent.inflate(singleLayoutId)
                // Covers view type 4 and Int.MAX_VALUE, and the presenter must implement
                // DetailsLinker or the cast throws.
                SeriesInfoViewHolder(view, presenter as DetailsLinker, ratingListener)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        val layoutManager = recyclerView.layoutManager ?: return
        // Only positions that still have a laid-out view are reset, and the null check skips the
        // rest.
        for (i in 0 until itemCount) {
            layoutManager.findViewByPosition(i)?.let { view ->
                (recyclerView.getChildViewHolder(view) as? BaseViewHolder)?.prepare()
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as BaseViewHolder
        super.onViewRecycled(holder)

        holder.unbind()
    }

    override fun onExpandChanged(view: CardTileView, expanded: Boolean) {
        val item = view.tag as FeedItem
        expandedItem = if (expanded) item else null
        // Rebinds every row so each tile re-checks its expanded state against the new
        // expandedItem. Only one expanded item is tracked at a time.
        notifyDataSetChanged()
    }

    private fun ViewGroup.inflate(layoutResId: Int): View {
        return LayoutInflater.from(context).inflate(layoutResId, this, false)
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ItemBase>() {
            override fun areItemsTheSame(oldItem: ItemBase, newItem: ItemBase): Boolean {
                // Two elements count as the same item only when both are Widgets or both are
                // FeedItems and they are equal. Their contents count as unchanged when their
                // itemId values match.
                return (oldItem is Widget && newItem is Widget && oldItem == newItem)
                        || (oldItem is FeedItem && newItem is FeedItem && oldItem == newItem)
            }

            override fun areContentsTheSame(oldItem: ItemBase, newItem: ItemBase): Boolean {
                return oldItem.itemId == newItem.itemId
            }
        }
    }
}
