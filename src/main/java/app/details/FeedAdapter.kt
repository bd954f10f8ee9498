/*
 * Flattens widgets into rows the same way as the diffing adapter, but puts a fixed header row at
 * position 0 that shows program or series details, so every list lookup subtracts one from the
 * adapter position. setItems refills a reused ArrayList, submits it to the differ and then forces
 * a full refresh. The diff callback treats every pair as the same item and compares contents only
 * after the last row has been bound, which onBindViewHolder signals by clearing notLastPosition.
 * seriesMode decides which header holder is created and how it is bound, so it must not change
 * between those two steps.
 */
package app.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.programcard.ProgramCardContract
import app.programdetails.DetailsLinker
import app.feed2.ItemIdProvider
import app.presenter.Refreshable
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

class FeedAdapter(
    val presenter: Refreshable,
    val singleLayoutId: Int,
    val verticalLayoutId: Int,
    val horizontalLayoutId: Int,
    val tileLayoutId: Int,
    val ratingListener: RatingListener,
    private val cardType: String)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    DetailedTileView.TileStateListener,
    DetailedTileView.TileImageLoader
{
    // This is the backing list handed to the differ, and setItems clears and refills this same
    // instance on each call.
    private val items: ArrayList<Any> = ArrayList()
    var seriesMode = false
    var seriesId: String? = null
    var expandedItem: FeedItem? = null
    // Stays true until the final adapter position is bound. While it is true, areContentsTheSame
    // reports every pair as changed.
    private var notLastPosition = true

    private val diff = object : DiffUtil.ItemCallback<Any>() {
        // Every old/new pair counts as the same item, so no row is reported as moved, and whether
        // a row changed is left to areContentsTheSame.
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = true

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Example: with 5 list items the adapter has 6 positions. Binding position 5 sets
            // notLastPosition to false, so later diffs compare by equality until setItems resets
            // the flag.
            return if (notLastPosition) {
                false
            } else {
                oldItem == newItem
            }
        }
    }
    private val differ = AsyncListDiffer(this, diff)

    init {
        setHasStableIds(true)
    }

    override fun loadImage(view: ImageView) {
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
        image?.let {
            CardFullScreenActivity.launch(view.context, it)
        }
    }

    fun setItems(newItems: List<Widget>) {
        // The reset makes the next diff treat every row as changed until the last position is
        // bound again.
        notLastPosition = true
        items.clear()
        newItems.forEach { item ->
            when(item) {
                is Section -> {
                    // Unrecognised orientations are skipped. Vertical sections are followed by
                    // their non-null merged feed items.
                    when (item.orientation) {
                        "horizontal" -> {
                            items.add(item)
                        }
                        "vertical" -> {
                            items.add(item)
                            item.mergedFeedItems?.let { list ->
                                items.addAll(list.filterNotNull())
                            } ?: Unit
                        }
                    }
                }
                is FeedItem -> {
                    items.add(item)
                }
                else -> {
                    items.add(item)
                }
            }
        }
        differ.submitList(items)
        // Requests a full rebind at once, regardless of when the background diff finishes.
        notifyDataSetChanged()
    }

    // One extra position for the details header at the top
    override fun getItemCount(): Int {
        return differ.currentList.size + 1
    }

    override fun getItemId(position: Int):Long {
        // Fixed id of the details header
        if (position == 0) return 42L

        // Position 1 maps to list index 0 because of the header.
        val item = differ.currentList[position - 1]
        return (item as ItemIdProvider).itemId
    }

    // View types: 0 details header, 1 vertical section, 2 feed tile, 3 horizontal section, 4 search
    override fun getItemViewType(position: Int): Int {
        // The header is type 0 even when the list is empty, so an empty adapter still shows one
        // row.
        if (position == 0) return 0

        val item = differ.currentList[position - 1]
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

        // This is false only for the last adapter position, because positions run from 0 to
        // currentList.size.
        notLastPosition = position != differ.currentList.size

        if (position == 0) {
            when {
                // The cast only holds if seriesMode still has the value it had when
                // onCreateViewHolder built this header, and a change in between makes it throw.
                seriesMode -> {
                    val vh = holder as SeriesInfoViewHolder
                    // A series header is wired only once per holder. isViewAttached() reports whether
                    // that has already happened.
                    if (!vh.buttonsState.isViewAttached()) {
                        vh.ratingPresenter.attachDetailsView(vh.buttonsState)
                        vh.seriesButtonsBar?.let {
                            it.initButtons(false)
                            // Button setup and the adapter handover are skipped when
                            // seriesButtonsBar is null.
                            vh.ratingPresenter.setAdapter(it.presenter)
                        }
                        vh.seriesButtonsBar?.attachToPresenter()
                        vh.buttonsState.view = vh

                        // Refresh runs last, after the bar is attached and the state's view points
                        // at this holder.
                        vh.buttonsState.refreshView()
                    }
                }
                else -> {
                    // Unlike the series header, this wiring repeats on every bind of the header.
                    val vh = holder as ProgramInfoViewHolder
                    vh.buttonsState.view = vh

                    vh.singleButtonsBar?.attachToPresenter()
                    vh.buttonsState.refreshView()
                }
            }
        } else {
            val item = differ.currentList[position - 1]

            when (item) {
                is Section -> {
                    holder as SectionViewHolder
                    holder.bind(item)
                }
                is FeedItem -> {
                    holder as FeedTileViewHolder
                    // Each FeedItem must carry its section, or the !! throws.
                    holder.bind(item.section!!, item)
                    val view = holder.itemView as CardTileView
                    view.tag = item
                    // Expanded state is recomputed on every bind from expandedItem.
                    view.setExpanded(FeedItem.sameParentWithLocation(expandedItem, item), false)
                }
                is Search -> {
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // For a series header the presenter must implement DetailsLinker, and otherwise it
                // must implement ProgramCardContract, or the cast throws.
                val view = parent.inflate(singleLayoutId)
                if (seriesMode) {
                    SeriesInfoViewHolder(view, presenter as DetailsLinker, ratingListener)
                }
                else {
                    ProgramInfoViewHolder(view, presenter as ProgramCardContract)
                }
            }
            1 -> {
                val view = parent.inflate(verticalLayoutId)
                SectionViewHolder(view)
            }
            2 -> {
                val view = parent.inflate(tileLayoutId) as CardTileView
                // seriesMode and seriesId are read only here at creation, so existing tiles keep
                // the values they were created with.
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
                // Also serves types 4 and Int.MAX_VALUE, inflating the same singleLayoutId as the
                // header.
                SeriesInfoViewHolder(view, presenter as DetailsLinker, ratingListener)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        val layoutManager = recyclerView.layoutManager ?: return
        // itemCount includes the header, so the header's holder is reset too while it is still
        // laid out.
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
        // Rebinds every row, the header included, so all tiles re-check expansion against the new
        // expandedItem.
        notifyDataSetChanged()
    }

    private fun ViewGroup.inflate(layoutResId: Int): View {
        return LayoutInflater.from(context).inflate(layoutResId, this, false)
    }
}
