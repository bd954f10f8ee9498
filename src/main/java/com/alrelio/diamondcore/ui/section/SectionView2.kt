/*
 * A ConstraintLayout that shows one section as a title, a more button and a RecyclerView of tiles,
 * using a single TileAdapter created at inflate time. setSectionData picks the tile layout, the
 * tile size and the layout manager from the section's tileType and layout strings, then hands them
 * to the adapter. While attached, the view observes the host lifecycle: onStart starts a timer
 * that runs SectionRefreshTask every 10 seconds, and onStop or detaching cancels it. Clicks on the
 * title and on the more button share one handler, which opens either the full list or a deep link.
 */
package com.alrelio.diamondcore.ui.section

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.section.refresh.SectionRefreshTask
import app.tile.TileAdapter
import app.ui2.ObjectFactory
import app.ui2.WidgetData
import app.util.addLifecycleObserver
import app.util.removeLifecycleObserver
import com.alrelio.diamondcore.base.data.model.Section
import com.alrelio.diamondcore.ui.home.more.MoreActivity2
import com.alrelio.diamondcore.BuildConfig
import com.alrelio.diamondcore.R
import com.alrelio.diamondcore.tools.AutoGridLayoutManager
import logging.Logger2
import java.util.Calendar
import java.util.Timer

class SectionView2  (
        context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs), DefaultLifecycleObserver {

    /**
     * Static helpers let other code scroll or reach the private RecyclerView. Each one does
     * nothing, or returns null, when the recycler view was not found.
     */
    companion object {
        const val ZERO_INDEX = 0

        /** True for a non-null, non-empty text. */
        fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

        fun scrollToTop(view: SectionView2) {
            view.sectionRecyclerView?.scrollToPosition(ZERO_INDEX)
        }

        fun postRecyclerRefresh(view: SectionView2) {
            // Posting delays the scroll until the recycler's queued work, such as a pending
            // layout, has run.
            view.sectionRecyclerView?.post { scrollToTop(view) }
        }

        fun recyclerViewOf(view: SectionView2) : RecyclerView? {
            return view.sectionRecyclerView
        }
    }

    /**
     * Each child lookup runs once, on first access, and its result is kept for the life of the
     * view, null included. An access made before the children are inflated therefore keeps null.
     */
    private val sectionTitleLazy = lazy { findViewById<TextView>(R.id.section_title) }
    private val sectionTitle get() = sectionTitleLazy.value
    private val sectionRecyclerViewLazy = lazy { findViewById<RecyclerView>(R.id.section_recycler_view) }
    private val sectionRecyclerView get() = sectionRecyclerViewLazy.value
    private val sectionMoreLazy = lazy { findViewById<AppCompatImageButton>(R.id.section_more) }
    private val sectionMore get() = sectionMoreLazy.value
    private var adapter: TileAdapter? = null
    /**
     * Only one timer exists at a time: onStart creates it and cancelRefreshTimer drops it.
     */
    private var refreshTimer: Timer? = null
    private var sectionData: WidgetData.SectionData? = null
    private val tilesShape: Int
    private val listOrientation: Int

    /**
     * A cancelled java.util.Timer cannot take new tasks, so the field is cleared and onStart
     * always builds a new timer. purge removes the cancelled task from the timer's queue.
     */
    fun cancelRefreshTimer() {
        refreshTimer?.apply {
            cancel()
            purge()
        }
        refreshTimer = null
    }

    init {
        // Attribute values fall back to the R.style.SectionView2 default style. The TypedArray is
        // recycled in finally, even if a read throws.
        val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.SectionView2,
                0,
                R.style.SectionView2
        )
        try {
            // 0 selects R.layout.tile. Any other value selects R.layout.tile_alt.
            tilesShape = a.getInt(R.styleable.SectionView2_tilesShape, 0)
            // listOrientation is passed to LinearLayoutManager for sections that are not grids,
            // and it defaults to horizontal.
            listOrientation = a.getInt(R.styleable.SectionView2_listOrientation, LinearLayout.HORIZONTAL)
        } finally {
            a.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering here and removing on detach ties the refresh timer to the host's onStart and
        // onStop only while the view is in a window.
        context.addLifecycleObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.removeLifecycleObserver(this)
        // The timer is cancelled here as well, because onStop is no longer delivered once the
        // observer is removed.
        cancelRefreshTimer()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        sectionTitle?.setOnClickListener(::onItemClick)
        sectionMore?.setOnClickListener(::onItemClick)
        sectionRecyclerView?.apply {
            // With no item animator, adapter updates appear without change animations.
            itemAnimator = null
            // The same adapter instance is set on the RecyclerView and kept in the field, so
            // setSectionData can later change its layoutId, label and logo flag.
            adapter = TileAdapter(ObjectFactory()).apply {
                this@SectionView2.adapter = this
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        cancelRefreshTimer()
        Calendar.getInstance().apply {
            // Align the refresh ticks on the next 10-second boundary
            val remainingTime = (get(Calendar.SECOND) * 1_000 + get(Calendar.MILLISECOND)).toLong()
            // remainingTime is the number of milliseconds into the current minute. At 23,456 ms
            // the first tick waits 30,000 - 23,456 = 6,544 ms and then repeats every 10,000 ms. At
            // exactly 20,000 ms it waits a full 10,000 ms, not zero.
            val timerTick = remainingTime / 10_000 * 10_000 + 10_000 - remainingTime
            // The task runs on this named, non-daemon timer thread, not on the main thread.
            refreshTimer = java.util.Timer("section-refresh-timer", false)
            refreshTimer?.schedule(
                SectionRefreshTask(this@SectionView2),
                timerTick,
                10_000
            )
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        cancelRefreshTimer()
    }

    fun setSectionData(data: WidgetData.SectionData?) {
        // The old section's layout is read before sectionData is replaced, so that a switch such
        // as list to grid can be detected below.
        val oldSection = sectionData?.widget
        val newSection = data?.widget

        val isLayoutChanged = oldSection?.layout != newSection?.layout
        sectionData = data
        val section = sectionData?.widget
        // The new data is stored even when there is no recycler view; only the adapter and layout
        // updates are skipped.
        if (sectionRecyclerView == null) {
            return
        }
        val tileWidth: Int
        val tileHeight: Int
        val tileViewType: Int
        // Each tile type maps to a width dimen, a height dimen and a tile layout. For channel,
        // deeplink, portrait, portrait.big and landscape, a grid layout picks a grid variant. For
        // example, portrait with layout grid gives tile_portrait_grid, sized by
        // tile_portrait_width.
        when (section?.tileType) {
            "gemtv.big" -> {
                tileWidth = R.dimen.tile_big_width
                tileHeight = R.dimen.tile_big_height
                tileViewType = R.layout.tile_big
            }
            "gemtv.medium" -> {
                tileWidth = R.dimen.tile_medium_width
                tileHeight = R.dimen.tile_medium_height
                tileViewType = R.layout.tile_medium
            }
            "gemtv.small" -> {
                tileWidth = R.dimen.tile_small_width
                tileHeight = R.dimen.tile_small_height
                tileViewType = R.layout.tile_small
            }
            "gemtv" -> {
                tileWidth = R.dimen.tile_width
                tileHeight = R.dimen.tile_height
                tileViewType = when (tilesShape) {
                    0 -> R.layout.tile
                    else -> R.layout.tile_alt
                }
            }
            "channel" -> {
                tileWidth = R.dimen.tile_channel_width
                tileHeight = R.dimen.tile_channel_height
                tileViewType = when ( section.layout ) {
                    "grid" -> R.layout.tile_channel_grid
                    else -> R.layout.tile_channel
                }
            }
            "channelgroup" -> {
                tileWidth = R.dimen.tile_channels_group_width
                tileHeight = R.dimen.tile_channels_group_height
                tileViewType = R.layout.tile_channels_group
            }
            "channelgroup.fill" -> {
                tileWidth = R.dimen.tile_channels_group_fill_width
                tileHeight = R.dimen.tile_channels_group_fill_height
                tileViewType = R.layout.tile_channels_group_fill
            }
            "deeplink" -> {
                tileWidth = R.dimen.tile_deeplink_width
                tileHeight = R.dimen.tile_deeplink_height
                tileViewType = when ( section.layout ) {
                    "grid" -> R.layout.tile_deeplink_grid
                    else -> R.layout.tile_deeplink
                }
            }
            "portrait" -> {
                tileWidth = R.dimen.tile_portrait_width
                tileHeight = R.dimen.tile_portrait_height
                tileViewType = when ( section.layout ) {
                    "grid" -> R.layout.tile_portrait_grid
                    else -> R.layout.tile_portrait
                }
            }
            "portrait.big" -> {
                tileWidth = R.dimen.tile_portrait_big_width
                tileHeight = R.dimen.tile_portrait_big_height
                tileViewType = when ( section.layout ) {
                    "grid" -> R.layout.tile_portrait_grid
                    else -> R.layout.tile_portrait_big
                }
            }
            "landscape" -> {
                tileWidth = R.dimen.tile_big_width
                tileHeight = R.dimen.tile_big_height
                tileViewType = when ( section.layout ) {
                    "grid" -> R.layout.tile_landscape_grid
                    else -> R.layout.tile_landscape
                }
            }
            else -> {
                // Unknown or missing tile types, including a null section, are logged and fall
                // back to the gemtv sizes and layouts.
                Logger2.w("Unknown section tile type [%s]", section?.tileType)
                tileWidth = R.dimen.tile_width
                tileHeight = R.dimen.tile_height
                tileViewType = when (tilesShape) {
                    0 -> R.layout.tile
                    else -> R.layout.tile_alt
                }
            }
        }
        if ( isLayoutChanged ) {
            // Dropping the manager on a layout change makes the block below build a fresh one of
            // the right kind, and a new grid then takes its column width from the current tile
            // type.
            sectionRecyclerView?.layoutManager = null
        }
        when ( section?.layout ) {
            "grid" -> if ( sectionRecyclerView?.layoutManager !is AutoGridLayoutManager ) {
                // AutoGridLayoutManager receives the tile width in pixels. When the layout is
                // unchanged, an existing grid manager is kept along with its earlier width.
                sectionRecyclerView?.layoutManager = AutoGridLayoutManager(context, resources.getDimensionPixelSize(
                    tileWidth
                ))
            }
            else -> if ( sectionRecyclerView?.layoutManager !is LinearLayoutManager ) {
                sectionRecyclerView?.layoutManager = LinearLayoutManager(context, listOrientation, false)
            }
        }
        // The minimum height keeps the list at least one tile high, even when it has no items.
        sectionRecyclerView?.minimumHeight = resources.getDimensionPixelSize(
            tileHeight
        )
        // A null section leaves the label null and the adapter on the fallback tile layout.
        adapter?.layoutId = tileViewType
        adapter?.label = section?.getTileSource()
        // The channel logo shows when there is no section or its tile config does not say.
        adapter?.showChannelLogo = section?.isTileEnabled ?: true
    }

    /**
     * The title opens the full list (MoreActivity2, the section's whole grid). The more button
     * opens the section by deep link.
     */
    private fun onItemClick(view: View) {
        when (view) {
            // The title reacts only when the widget is a Section; other widget types do nothing.
            sectionTitle -> (sectionData?.widget as? Section)?.let { MoreActivity2.start(view.context, it) }
            sectionMore -> sectionData?.widget?.apply {
                val groupId = when {
                    isNotEmpty(sectionGroupId) -> sectionGroupId
                    isNotEmpty(slug) -> slug
                    else -> null
                }
                if (isNotEmpty(groupId)) {
                    view.context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("${BuildConfig.APP_DEVICE_SCHEME}://section/$groupId")
                        )
                    )
                } else Logger2.w("No group id for '%s'", this)
            }
        }
    }
}
