/*
 * A ConstraintLayout that shows one feed section as a header, a "more" button and a RecyclerView
 * of tiles, and acts as the SectionFeedView of its own EpgFeedPresenter. showDetails takes a
 * Section, picks tile dimensions and a grid or linear layout manager, then asks the presenter to
 * load it; setHeader, showItems and showError are the calls that fill or clear the view. While the
 * host lifecycle is started and the presenter reports needsRefresh, a main-thread handler calls
 * onRefresh on each presenter row every 10 seconds, with the first run aligned to the clock. Every
 * SectionView shares one recycled view pool from the companion object.
 */
package com.alrelio.diamondcore.ui.section

import xg.SectionAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.Section
import com.alrelio.diamondcore.tools.AutoGridLayoutManager
import org.greenrobot.eventbus.EventBus
import feed.epg.EpgFeedPresenter
import feed.epg.SectionFeedContract
import fragments.DetailView
import app.feed2.ItemIdProvider
import logging.Logger2
import com.alrelio.diamondcore.R
import kotlinx.coroutines.CoroutineScope
import app.util.addLifecycleObserver
import app.util.removeLifecycleObserver
import app.util.setVisibleOrGone
import java.util.Calendar

class SectionView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs, attrs.styleAttribute), DetailView<ItemIdProvider>,
    SectionFeedContract.SectionFeedView, DefaultLifecycleObserver {

    /**
     * A value of 0 selects section_tile for "gemtv" and unknown tile types; any other value
     * selects section_tile_alt.
     */
    private var tilesShape = 0
    /**
     * Passed as the orientation of the LinearLayoutManager used for non-grid sections.
     */
    private var listOrientation = 0
    /**
     * Read from XML with a default of true; when false, onFinishInflate only clears the more
     * button's background and leaves its click listener in place.
     */
    var enableMoreAction = false

    /**
     * These lookups resolve on first use, after inflation, and the ?. calls below guard against an
     * id missing from the layout.
     */
    private val mMoreButton by lazy { findViewById<View>(R.id.section_more) }
    private val mSectionTitle by lazy { findViewById<TextView>(R.id.section_title) }
    private val mSectionTitleCount by lazy { findViewById<TextView>(R.id.section_title_count) }
    private val mRecyclerView by lazy { findViewById<RecyclerView>(R.id.section_recycler_view) }

    private val mSectionFailureView by lazy { findViewById<View>(R.id.section_failure) }

    /**
     * Set by showDetails; showItems reads its layout and groupMode, and a click on the failure
     * view reloads it.
     */
    var section: Section? = null
    private var adapter: SectionAdapter? = null
    lateinit var mSectionPresenter: EpgFeedPresenter

    /**
     * Runs on the main looper, so refreshes touch views on the UI thread; cancelRefresh removes
     * every pending callback on this handler.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Reposts itself after each run, so once started it fires every REFRESH_INTERVAL until
     * cancelRefresh, without checking needsRefresh again.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            mSectionPresenter.rows.forEach {
                it.onRefresh()
            }
            handler.postDelayed(this, REFRESH_INTERVAL)
        }
    }

    init {
        // R.style.SectionView supplies values the XML leaves out, and the finally block recycles
        // the TypedArray even if a read throws.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SectionView,
            0,
            R.style.SectionView
        ).also { array ->
            try {
                tilesShape = array.getInt(R.styleable.SectionView_tilesShape, 0)
                listOrientation = array.getInt(R.styleable.SectionView_listOrientation, 0)
                enableMoreAction =
                    array.getBoolean(R.styleable.SectionView_enableMoreAction, true)
            } finally {
                array.recycle()
            }
        }

        mSectionPresenter = EpgFeedPresenter()
        context.addLifecycleObserver(this)
    }

    /**
     * Refresh follows the host lifecycle: it starts in onStart and stops in onStop.
     */
    override fun onStart(owner: LifecycleOwner) {
        scheduleRefresh()
    }

    override fun onStop(owner: LifecycleOwner) {
        cancelRefresh()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        context.addLifecycleObserver(this)
    }

    /**
     * The observer is removed and pending refreshes are cancelled before detaching, so no refresh
     * runs for a view that has left the window.
     */
    override fun onDetachedFromWindow() {
        context.removeLifecycleObserver(this)
        cancelRefresh()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (!enableMoreAction) {
            mMoreButton?.background = null
        }
        mRecyclerView?.apply {
            // The shared pool lets tile views move between SectionViews, and a null item animator
            // drops change animations when items reload.
            setRecycledViewPool(SectionView.recycledViewPool)
            setItemAnimator(null)
            // The adapter is also kept in a field so showItems and showError can reload it.
            adapter = SectionAdapter(mSectionPresenter).also { this@SectionView.adapter = it }
        }

        // The title and the more button both lead to onMoreClicked.
        mSectionTitle?.setOnClickListener { mSectionPresenter.onMoreClicked() }

        mMoreButton?.setOnClickListener { mSectionPresenter.onMoreClicked() }

        // A click on the failure view reloads the current section, which may be null.
        mSectionFailureView?.setOnClickListener { mSectionPresenter.loadSection(section) }
    }

    // Forces a new layout pass of the recycler view on its next frame
    fun relayoutRecycler() {
        // Posting defers requestLayout until the recycler's message queue reaches it, rather than
        // calling it during the current pass.
        mRecyclerView?.let { view -> view.post { view.requestLayout() } }
    }

    fun cancelRefresh() {
        handler.removeCallbacksAndMessages(null)
    }

    fun scheduleRefresh() {
        // Cancelling first keeps repeated calls, such as onStart followed by showDetails, from
        // stacking several runnables.
        cancelRefresh()
        if (!mSectionPresenter.needsRefresh()) {
            return
        }

        // Align the first refresh to the next 10-second boundary of the clock
        val calendar = Calendar.getInstance()
        // Example: at 23.400 s past the minute, millis is 23400; 23400 / 10000 = 2, so nextDelay =
        // 3 * 10000 - 23400 = 6600 ms and the first refresh lands at 30.000 s.
        val millis = calendar[Calendar.SECOND] * 1000L + calendar[Calendar.MILLISECOND]
        val nextDelay =
            (millis / REFRESH_INTERVAL + 1) * REFRESH_INTERVAL - millis
        handler.postDelayed(refreshRunnable, nextDelay)
    }

    override fun setHeader(title: String?, titleCount: String?) {
        mSectionTitle?.text = title
        mSectionTitleCount?.text = titleCount
    }

    override fun showItems(items: List<FeedItem>?, tileType: String?) {
        // For "portrait", "deeplink" and "channel", a section layout of "grid" selects the grid
        // variant. Unknown types are logged and fall back to the same choice as "gemtv".
        val layoutResourceId = when (tileType) {
            "portrait.big" -> R.layout.section_tile_portrait_big
            "gemtv" -> if (tilesShape == 0) R.layout.section_tile else R.layout.section_tile_alt
            "gemtv.big" -> R.layout.section_tile_big
            "gemtv.medium" -> R.layout.section_tile_medium
            "gemtv.small" -> R.layout.section_tile_small
            "portrait" -> {
                if ("grid" == section?.layout) {
                    R.layout.section_tile_portrait_grid
                } else {
                    R.layout.section_tile_portrait
                }
            }

            "deeplink" -> {
                if ("grid" == section?.layout) {
                    R.layout.section_tile_deeplink_grid
                } else {
                    R.layout.section_tile_deeplink
                }
            }

            "channel" -> {
                if ("grid" == section?.layout) {
                    R.layout.section_tile_channel_grid
                } else {
                    R.layout.section_tile_channel
                }
            }

            "channelgroup" -> R.layout.section_tile_channels_group
            "landscape" -> R.layout.section_tile_landscape
            else -> {
                Logger2.error("showItems: unknown section tile type \"$tileType\"")
                if (tilesShape == 0) R.layout.section_tile else R.layout.section_tile_alt
            }
        }

        // Let the shared pool keep up to 30 views of this tile type
        recycledViewPool.setMaxRecycledViews(layoutResourceId, 30)

        // Null items are loaded as an empty list.
        adapter?.load(items.orEmpty(), layoutResourceId)

        section?.let {
            // Under "ifEnough", 2 items hide the button while 3 or more show it, and null items
            // also show it. Any unlisted mode hides it, and without a section the button is left
            // as it was.
            val visibility = when (it.groupMode) {
                "always" -> {
                    View.VISIBLE
                }

                "ifEnough" -> {
                    if (items != null && items.size < 3) View.GONE else View.VISIBLE
                }

                "never" -> View.GONE
                else -> View.GONE
            }

            mMoreButton?.visibility = visibility
        }
    }

    override fun showDetails(scope: CoroutineScope?, item: ItemIdProvider?) {
        // A non-Section item throws a ClassCastException here, and null leaves the section null.
        section = item as Section?
        mSectionPresenter.view = this
        // In debug mode the presenter joins the default EventBus once; the isRegistered check is
        // needed because EventBus refuses a second registration of the same subscriber.
        if (mSectionPresenter.debugMode) {
            val eventDispatcher = EventBus.getDefault()
            if (!eventDispatcher.isRegistered(mSectionPresenter)) {
                eventDispatcher.register(mSectionPresenter)
            }
        }

        // Checks needsRefresh again now that the presenter is bound to this view.
        scheduleRefresh()

        section?.let { content ->
            var tileWidth = R.dimen.tile_width
            var tileHeight = R.dimen.tile_height

            // Types not listed keep the default tile_width and tile_height.
            when (content.tileType) {
                "gemtv" -> {
                    tileWidth = R.dimen.tile_width
                    tileHeight = R.dimen.tile_height
                }

                "gemtv.small" -> {
                    tileWidth = R.dimen.tile_small_width
                    tileHeight = R.dimen.tile_small_height
                }

                "gemtv.medium" -> {
                    tileWidth = R.dimen.tile_medium_width
                    tileHeight = R.dimen.tile_medium_height
                }

                "gemtv.big", "landscape" -> {
                    tileWidth = R.dimen.tile_big_width
                    tileHeight = R.dimen.tile_big_height
                }

                "portrait" -> {
                    tileWidth = R.dimen.tile_portrait_width
                    tileHeight = R.dimen.tile_portrait_height
                }

                "portrait.big" -> {
                    tileWidth = R.dimen.tile_portrait_width
                    tileHeight = R.dimen.tile_portrait_height
                }

                "channel" -> {
                    tileWidth = R.dimen.tile_channel_width
                    tileHeight = R.dimen.tile_channel_height
                }

                "channelgroup" -> {
                    tileWidth = R.dimen.tile_channels_group_width
                    tileHeight = R.dimen.tile_channels_group_height
                }

                "deeplink" -> {
                    tileWidth = R.dimen.tile_deeplink_width
                    tileHeight = R.dimen.tile_deeplink_height
                }
            }

            // The manager is replaced only when it doesn't match: a grid needs a
            // GridLayoutManager, and a list needs a LinearLayoutManager that is not a
            // GridLayoutManager, since GridLayoutManager extends LinearLayoutManager.
            when (val layout = (mRecyclerView?.layoutManager)) {
                is RecyclerView.LayoutManager -> {
                    if ("grid" == content.layout) {
                        if (layout !is GridLayoutManager) {
                            mRecyclerView?.layoutManager =
                                AutoGridLayoutManager(
                                    context,
                                    resources.getDimensionPixelSize(tileWidth)
                                )
                        }
                    } else {
                        if (layout !is LinearLayoutManager || layout is GridLayoutManager) {
                            mRecyclerView?.layoutManager =
                                LinearLayoutManager(context, listOrientation, false)
                        }
                    }
                }

                // With no manager yet, one is always installed.
                null -> {
                    if ("grid" == content.layout) {
                        mRecyclerView?.layoutManager =
                            AutoGridLayoutManager(
                                context,
                                resources.getDimensionPixelSize(tileWidth)
                            )
                    } else {
                        mRecyclerView?.layoutManager =
                            LinearLayoutManager(context, listOrientation, false)
                    }
                }
            }

            // Keeps the recycler at least one tile high.
            mRecyclerView?.minimumHeight = resources.getDimensionPixelSize(tileHeight)
            adapter?.extra = content
        }

        // Loading comes last, so results arrive to a recycler that already has its layout manager
        // and height.
        mSectionPresenter.loadSection(section)
    }

    override fun setProgressVisible(visible: Boolean) {
        // The failure view doubles as the progress indicator here.
        mSectionFailureView.setVisibleOrGone(visible)
    }

    override fun showEmpty() {
        // Detaching the adapter empties the list. Dropping the lifecycle observer means a later
        // onStart no longer restarts refreshes.
        mRecyclerView?.setAdapter(null)
        context.removeLifecycleObserver(this)
    }

    override fun release() {
        // Pending refresh callbacks are removed before the presenter's own refresh is called.
        cancelRefresh()
        mSectionPresenter.refresh()
    }

    override fun showError(message: String) {
        Logger2.error("showError: %s", message)
        // Clears the tiles by loading an empty list with layout id 0.
        adapter?.load(emptyList(), 0)
    }

    override fun hideProgress() {
    }

    override fun showProgress() {
    }

    companion object {
        /**
         * 10 000 ms, which divides a minute evenly, so aligned runs fall on the same seconds every
         * minute.
         */
        private const val REFRESH_INTERVAL = DateUtils.SECOND_IN_MILLIS * 10

        /**
         * One pool for every SectionView in the process, sized per tile layout in showItems.
         */
        val recycledViewPool = RecyclerView.RecycledViewPool()
    }
}
