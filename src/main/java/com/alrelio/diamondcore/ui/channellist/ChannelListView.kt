/*
 * A slide-in channel list panel: a column of channel logos sits beside a two-tab pager (live and
 * next), and setChannels feeds all three the same channel list. The panel creates a
 * ChannelEpgListPresenterImpl and makes itself that presenter's view, which then drives channels,
 * filter state, empty messages, visibility and scroll position through the ChannelViewListener
 * overrides. Inflation collects the three lists into tabRecyclerViews, gives them one shared
 * scroll listener that keeps them vertically aligned, and then registers the panel as a lifecycle
 * observer. Between onStart and onStop or detach, a main-thread handler asks the presenter to
 * refresh its tiles on ten-second clock boundaries.
 */
package com.alrelio.diamondcore.ui.channellist

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.authority.ChannelsManager
import app.channellist.ChannelLogoAdapter
import app.channellist.TabsPagerAdapter
import app.channellist2.ChannelListRunnable
import app.channellist2.SlideLeftListener
import app.channellist2.SlideRightListener
import app.drawable.ViewClickDispatcher
import app.feed2.Channel
import app.resources4.StringResources
import app.resources4.ViewIds
import app.ui.callbacks.ViewCallbackAdapter
import app.ui3.ActionDispatcher
import app.util.addLifecycleObserver
import app.util.removeLifecycleObserver
import channelclose.ChannelListCloseListener
import channellist.presenter.ChannelEpgListPresenterImpl
import channellist.presenter.ChannelView
import com.google.android.material.tabs.TabLayout
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import timber.log.Timber
import prefs.PrefStore
import ui.channelfilter.ChannelFilterListener

class ChannelListView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    ChannelView.ChannelViewListener, DefaultLifecycleObserver {

    companion object {
        const val ZERO = 0
    }

    private val tabLayout: TabLayout by lazy { findViewById<TabLayout>(ViewIds.channel_list_tabs) }
    private val channelsRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(ViewIds.channel_list_channel_logos) }
    private val viewPager: ViewPager by lazy { findViewById<ViewPager>(ViewIds.channel_list_pager) }
    private val filterButton: ImageView by lazy { findViewById<ImageView>(ViewIds.channel_list_filter) }
    private val closeButton: View by lazy { findViewById<View>(ViewIds.channel_list_close) }
    private val messageTitle: TextView by lazy { findViewById<TextView>(ViewIds.channel_list_message_title) }
    private val messageSubtitle: TextView by lazy { findViewById<TextView>(ViewIds.channel_list_message_subtitle) }
    /**
     * Holds the logo list first, then the live and next tab lists; it stays null until
     * onFinishInflate, and the scroll listener needs it set before any of those lists scroll.
     */
    var tabRecyclerViews: ArrayList<RecyclerView>? = null
        private set
    var filterListener: ChannelFilterListener? = null
        private set
    private var closeListener: ChannelListCloseListener? = null
    /**
     * Last filter value passed to setFilterState; it starts at 0.
     */
    var filterType = 0
        private set

    /**
     * While true, setVisibility(Boolean) returns at once, so the panel keeps its current state and
     * starts no animation.
     */
    var visibilityLocked = false

    /**
     * Main-thread scope handed to the presenter; SupervisorJob stops one failed child from
     * cancelling its siblings, and onDetachedFromWindow cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmField
    val channelListPresenter: ChannelEpgListPresenterImpl = run {
        ChannelEpgListPresenterImpl(context, scope, isInEditMode).apply { view = this@ChannelListView }
    }

    /**
     * Errors are only logged, and nothing is shown on screen.
     */
    override fun showError(message: String) {
        Timber.e("showError: $message")
    }

    // The list has no loading indicator: the filter button's selection shows a filtered list and
    // the message lines an empty one (setFilterState, showEmptyState).
    override fun showProgress() {}

    override fun hideProgress() {}

    private val logosAdapter = ChannelLogoAdapter(
        ViewCallbackAdapter(
            this,
            10
        )
    )

    private val pagerAdapter: TabsPagerAdapter = TabsPagerAdapter(arrayListOf(
        context.getString(StringResources.s_epg_live),
        context.getString(StringResources.s_epg_next)
    ))


    /**
     * Records the filter, marks the filter button selected when show is true, and stores the value
     * in preferences under a fixed key.
     */
    override fun setFilterState(show: Boolean, currentFilter: Int) {
        filterType = currentFilter
        filterButton.isSelected = show
        PrefStore.putInt("shared.pref.channel.list.filter", currentFilter)
    }

    /**
     * When hideAll is true, the lists become INVISIBLE, so they keep their layout space, and the
     * message lines become VISIBLE; otherwise it is the reverse, with the messages GONE. A title
     * or subtitle of 0 leaves that line's current text unchanged.
     */
    override fun showEmptyState(hideAll: Boolean, title: Int, subtitle: Int) {
        channelsRecyclerView.visibility = if (hideAll) View.INVISIBLE else View.VISIBLE
        viewPager.visibility = if (hideAll) View.INVISIBLE else View.VISIBLE
        messageTitle.visibility = if (hideAll) View.VISIBLE else View.GONE
        messageSubtitle.visibility = if (hideAll) View.VISIBLE else View.GONE
        if (title != 0) {
            messageTitle.setText(title)
        }
        if (subtitle != 0) {
            messageSubtitle.setText(subtitle)
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels the presenter's scope first, then drops the lifecycle observer and any pending
        // refresh callbacks before calling the presenter's refresh.
        scope.cancel(null)
        context.removeLifecycleObserver(this)
        super.onDetachedFromWindow()
        stopAutoRefresh()
        channelListPresenter.refresh()
        // Clearing the adapters takes the item views out of all three lists, including the logo
        // list because it is the first entry.
        tabRecyclerViews?.forEach {
            it.adapter = null
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        channelsRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@ChannelListView.context)
            setHasFixedSize(true)
            adapter = logosAdapter
        }

        tabLayout.setupWithViewPager(viewPager)
        viewPager.adapter = pagerAdapter

        if (!isInEditMode) {
            // The filter button is shown only when favourite channels are enabled and the general
            // toggle is off; in edit mode its visibility stays as inflated.
            val showFilter = ChannelsManager.isFavouriteChannelsEnabled() && !ChannelsManager.isGeneralToggleEnabled()
            filterButton.visibility = if (showFilter) View.VISIBLE else View.INVISIBLE
        }
        filterButton.setOnClickListener(ViewClickDispatcher(this, 5))
        // With no close listener set, a tap does nothing.
        closeButton.setOnClickListener { closeListener?.onCloseClicked() }

        (viewPager.getChildAt(0).findViewById<View>(ViewIds.channel_list_tab_content_recycler_view) as RecyclerView).also { liveTab ->
            (viewPager.getChildAt(1).findViewById<View>(ViewIds.channel_list_tab_content_recycler_view) as RecyclerView).also { nextTab ->
                tabRecyclerViews = arrayListOf(channelsRecyclerView, liveTab, nextTab)
                // The lookups above need the pager to hold two child views at inflate time, each
                // containing the tab content list. One listener instance serves all three lists,
                // so its syncing flag covers them together.
                channelsRecyclerView.addOnScrollListener(scrollListener)
                liveTab.addOnScrollListener(scrollListener)
                nextTab.addOnScrollListener(scrollListener)
            }
        }
        // Registered only after the lists are wired, so onStart and onStop find them set up;
        // onDetachedFromWindow removes it.
        context.addLifecycleObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Clears any earlier schedule so that repeated starts never stack two refresh loops.
        stopAutoRefresh()
        if (channelListPresenter.shouldRefreshPeriodically()) {
            val calendar = Calendar.getInstance()
            // millis is the position inside the current minute. Example: at 23.450 s, millis =
            // 23450; 23450 / 10000 * 10000 = 20000, plus 10000 gives 30000, so the delay is 6550
            // ms. Exactly on a boundary, such as 20000, the delay is a full 10000 ms, never 0.
            val millis = calendar[Calendar.SECOND] * 1000L + calendar[Calendar.MILLISECOND]
            // First refresh lands on the next 10-second boundary
            handler.postDelayed(refreshRunnable, (millis / 10000L * 10000L + 10000L - millis))
        }
    }

    /**
     * Both tabs get the same channel list, each with its own callback and a distinct int, 1 for
     * live and 2 for next.
     */
    override fun setChannels(channels: List<Channel>) {
        logosAdapter.setItems(channels)
        // The cast expects the pager's first two children to be ChannelListTabContentView
        // instances.
        val tabLive = viewPager.getChildAt(0) as ChannelListTabContentView
        tabLive.setupAdapter(channelListPresenter, liveTabCallback, 1)
        tabLive.setChannels(channels)

        val tabNext = viewPager.getChildAt(1) as ChannelListTabContentView
        tabNext.setupAdapter(channelListPresenter, nextTabCallback, 2)
        tabNext.setChannels(channels)
    }

    /**
     * Slides along x by the panel's width: in from the left when the panel is INVISIBLE and asked
     * to show, out to the left when it is VISIBLE and asked to hide. A GONE panel, or a request
     * that matches the current state, starts nothing. This method changes no visibility itself; it
     * only passes this view to the animation listener.
     */
    override fun setVisibility(visible: Boolean) {
        if (visibilityLocked) return

        when {
            visible && visibility == View.INVISIBLE -> {
                TranslateAnimation(
                    -width.toFloat(),
                    0f,
                    0f,
                    0f
                ).apply {
                    duration = 200
                    // With fillAfter false, the drawing returns to its laid-out position when the
                    // 200 ms animation ends.
                    fillAfter = false
                    setAnimationListener(SlideRightListener(this@ChannelListView))
                    this@ChannelListView.startAnimation(this)
                }
            }
            !visible && visibility == View.VISIBLE -> {
                TranslateAnimation(
                    0f,
                    -width.toFloat(),
                    0f,
                    0f
                ).apply {
                    duration = 200
                    fillAfter = false
                    setAnimationListener(SlideLeftListener(this@ChannelListView))
                    this@ChannelListView.startAnimation(this)
                }
            }
        }
    }

    /**
     * Ends the ten-second loop while the owner is stopped; the next onStart schedules it again.
     */
    override fun onStop(owner: LifecycleOwner) {
        stopAutoRefresh()
    }

    fun setChannelListCloseOnClickListener(l: ChannelListCloseListener) {
        closeListener = l
    }

    fun setChannelListFilterOnClickListener(l: ChannelFilterListener) {
        filterListener = l
    }

    /**
     * Returns the same presenter instance as the field, typed as ChannelView.
     */
    fun getChannelListPresenter(): ChannelView = channelListPresenter

    // Keeps the logo column and both tab lists scrolled together
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        // Guards against re-entry: scrollBy on a sibling list fires that list's own onScrolled,
        // which would otherwise scroll the others again and keep looping.
        private var syncing = false
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only vertical movement is mirrored, and a zero dy skips the loop. Example: if the
            // live list scrolls by dy 40, the logo list and the next list each get scrollBy(0,
            // 40).
            if (!syncing && dy != 0) {
                syncing = true
                for (it in tabRecyclerViews!!) {
                    // The list that raised the event is skipped because it has already moved.
                    if (it == recyclerView) continue
                    it.scrollBy(ZERO, dy)
                }
                syncing = false
            }
        }
    }

    /**
     * Both tab callbacks are made at construction and handed to the tabs in setChannels.
     */
    private val liveTabCallback = ActionDispatcher(this, context, 9)

    private val nextTabCallback = ActionDispatcher(this, context, 8)

    val isChannelListVisible: Boolean
        get() = visibility == View.VISIBLE

    /**
     * Main-looper handler used only for the refresh loop, which lets stopAutoRefresh clear its
     * whole queue.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Refreshes the presenter's tiles and then reposts itself every 10 s after the first aligned
     * run; only stopAutoRefresh removes it.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            channelListPresenter.refreshTilePresenters()
            handler.postDelayed(this, 10000L)
        }
    }

    override fun setPosition(position: Int) {
        // Posted rather than run directly, so it runs later on the main thread, after the work
        // already queued there.
        channelsRecyclerView.post(ChannelListRunnable(this, position, 0))
    }

    /**
     * A null token removes every callback and message on this handler, which here means any
     * pending refreshRunnable.
     */
    private fun stopAutoRefresh() = handler.removeCallbacksAndMessages(null)
}
