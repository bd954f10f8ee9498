/*
 * Shows the TV guide: a horizontal RecyclerView of channel rows, filled by ChannelEpgAdapter and
 * driven by a ChannelListPresenterImpl that calls back into this fragment through ChannelListView2
 * with channels, filter state, empty state and day tabs. A separate date-selector view holds the
 * day TabLayout and the filter icon. It is inflated once and moved into the HubsActivity toolbar
 * while the fragment is shown, then taken out when it is hidden or destroyed. When login state
 * reports logged in and the fragment is visible, the day tabs are built once from DMS settings,
 * and then channels are refreshed and filtered. A main-thread handler refreshes the prime-time
 * presenters every 10 seconds, aligned to wall-clock boundaries; it starts on start, resume or
 * show and stops on stop.
 */
package com.alrelio.diamondcore.ui.epg

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.epg3.ChannelListPresenter.ChannelListView2
import app.epg3.ChannelListPresenterImpl
import app.authority.ChannelsManager
import app.drawable.DispatchClickListener
import com.google.android.material.tabs.TabLayout
import com.alrelio.diamondcore.login.LoginStateManager
import com.alrelio.diamondcore.ui.home.HubsActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.epg2.ChannelEpgAdapter
import app.channellist2.FavouriteChannelsEvent
import app.feed.ui.FeedItemFormatter
import app.hub.BaseHubFragment
import timber.log.Timber
import login.LoginState
import app.feed2.Channel
import androidx.lifecycle.Observer
import prefs.PrefStore
import epg.ChannelRepository
import app.resources4.LayoutIds
import app.resources4.StringResources
import app.resources4.ViewIds
import dms.DmsSettingsManager
import app.epg.ui.TabSelectTask
import app.util.setVisibleOrGone
import java.util.Calendar
import java.util.Date

/**
 * EPG [Fragment]
 * <br></br>
 * Initialise and manage [ChannelEpgAdapter].
 */
class EpgFragment : BaseHubFragment(), ChannelListView2 {
    private val title: String by lazy { getString(StringResources.s_common_tv_guide) }
    /**
     * These getters look the view up on every access, and requireView throws if there is no view,
     * so they only work between onCreateView and onDestroyView.
     */
    private val recyclerView: RecyclerView get() = requireView().findViewById(ViewIds.recycler_view)
    private val messageTitle: TextView get() = requireView().findViewById(ViewIds.epg_message_title)
    private val messageSubtitle: TextView get() = requireView().findViewById(ViewIds.epg_message_subtitle)
    /**
     * Kept across view re-creation, because it is inflated only when null, so the same selector is
     * reattached to the toolbar after the fragment view is rebuilt.
     */
    private var dateSelectorView: ConstraintLayout? = null
    var tabLayout: TabLayout? = null
        private set
    private var filterView: ImageView? = null
    /**
     * Mode stays 0 unless favourite channels are enabled; with the general toggle on it is 1,
     * otherwise it is restored from the preference written by setFilterState. For example, with
     * favourites on, the toggle off and a stored 2, the mode is 2.
     */
    internal var filterMode = ChannelsManager.run {
        var mode = 0
        if (isFavouriteChannelsEnabled()) {
            if (isGeneralToggleEnabled()) {
                if (isFavouriteChannelsEnabled()) mode = 1
            } else {
                mode = PrefStore.getInt("shared.pref.epg.filter", 0)
            }
        }
        mode
    }

    /**
     * Declared after filterMode so that value is already computed when the presenter is built; the
     * adapter below shares this presenter.
     */
    val presenter = ChannelListPresenterImpl(filterMode)
    private val handler = Handler(Looper.getMainLooper())

    private val adapter: ChannelEpgAdapter = ChannelEpgAdapter(LayoutIds.channel_epg, presenter)
    /**
     * Reposts itself every 10000 ms after each run, so it keeps going until cancelRefresh removes
     * it.
     */
    private val refreshRunnable: Runnable = object : Runnable {
        override fun run() {
            presenter.primetimePresenters.forEach { it.refresh() }
            handler.postDelayed(this, 10000)
        }
    }

    /**
     * Reselecting a tab also forwards its position, so tapping the current day reloads it; the
     * position indexes the presenter's dayStarts list.
     */
    @JvmField
    val onTabSelectedListener = object: TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            presenter.setSelectedDay(tab.position)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            presenter.setSelectedDay(tab.position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}
    }

    private val filterClickListener = DispatchClickListener(this, 5)


    private val lifecycleObserver = object: DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            scheduleRefresh()
        }

        override fun onStop(owner: LifecycleOwner) {
            cancelRefresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter gets its view here, before any layout exists, which is why later calls
        // check presenter.isViewAttached().
        lifecycle.addObserver(lifecycleObserver)
        presenter.view = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = inflater.inflate(LayoutIds.epg_fragment, container, false)
        // Inflated with no parent so it can later be added to the toolbar instead of this
        // fragment's layout.
        if (dateSelectorView == null)
            dateSelectorView = inflater.inflate(LayoutIds.epg_date_selector, null) as ConstraintLayout
        return result
    }

    override fun onDestroy() {
        // Takes the selector out of the activity toolbar before the presenter is disposed and
        // detached.
        setContentAttached(false)
        presenter.disposeAll()
        presenter.view = null
        EventBus.getDefault().apply {
            if (isRegistered(presenter)) unregister(presenter)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is cleared to let the old RecyclerView go.
        recyclerView.adapter = null
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hidden fragments lose the toolbar date selector and get it back when shown again, and
        // showing also restarts login observation and the refresh timer.
        setContentAttached(!hidden)
        if (!hidden) observeLoginState()
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment can still be resumed, so observation only starts when it is visible.
        if (!isHidden) observeLoginState()
    }

    override fun onStop() {
        super.onStop()
        cancelRefresh()
        // Presenter work is disposed on every stop, not only on destroy.
        presenter.disposeAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        val orientation = LinearLayoutManager.HORIZONTAL
        val layoutManager = LinearLayoutManager(activity, orientation, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter

        // Relies on onCreateView having inflated the selector.
        filterView = dateSelectorView!!.findViewById(ViewIds.channel_list_filter)
        filterView?.setOnClickListener(filterClickListener)
        // The filter icon shows in the same case in which filterMode is read from preferences:
        // favourites enabled and the general toggle off.
        filterView.setVisibleOrGone(ChannelsManager.isFavouriteChannelsEnabled() && !ChannelsManager.isGeneralToggleEnabled())

        tabLayout = dateSelectorView!!.findViewById<TabLayout>(ViewIds.epg_date_selector)?.apply {
            addOnTabSelectedListener(onTabSelectedListener)
        }

        setContentAttached(true)
    }

    override fun showError(message: String) {
        Timber.e("showError: $message")
    }

    override fun showChannelNames(names: List<String>?) {
        // Names must be non-null and tabLayout must exist; each name is appended as a new
        // unselected tab after any tabs already present.
        for (name in names!!) {
            val tab = tabLayout!!.newTab()
            tab.text = name
            tabLayout!!.addTab(tab, false)
        }
    }

    override fun showSelectedDay(day: Int) {
        // Posted to the tab layout's queue, so the selection runs after the tabs added in the same
        // pass.
        tabLayout?.apply { post(TabSelectTask(this, this@EpgFragment, day)) }
    }

    override fun getToolbarTitle() = title
    override fun isToolbarLogoAllowed() = false

    @Subscribe
    fun onFavouriteChannelsUpdated(event: FavouriteChannelsEvent) {
        // Rebinds every row so favourite markers follow the event.
        adapter.notifyDataSetChanged()
    }

    override fun setChannels(channels: List<Channel>) {
        adapter.setItems(channels)
    }

    override fun setFilterState(selected: Boolean, mode: Int) {
        filterMode = mode
        filterView?.apply { isSelected = selected }
        // Stored under the same key the filterMode initializer reads, so the next fragment starts
        // in this mode.
        PrefStore.putInt("shared.pref.epg.filter", filterMode)
    }

    override fun showEmptyState(state: Boolean, titleResId: Int, subtitleResId: Int) {
        // The list becomes INVISIBLE rather than GONE, keeping its space, while the message views
        // are GONE when not needed; a zero resource id leaves that text unchanged.
        recyclerView.visibility = if (!state) View.VISIBLE else View.INVISIBLE
        messageTitle.visibility = if (state) View.VISIBLE else View.GONE
        messageSubtitle.visibility = if (state) View.VISIBLE else View.GONE

        if (titleResId != 0) messageTitle.setText(titleResId)
        if (subtitleResId != 0) messageSubtitle.setText(subtitleResId)
    }

    fun setContentAttached(attached: Boolean) {
        // Does nothing if the activity is not a HubsActivity or has no toolbar.
        val activity = activity as HubsActivity? ?: return
        val toolbarView = activity.toolbar ?: return
        if (attached) {
            // A view can have only one parent, so it is removed from any earlier parent before
            // being added to the toolbar.
            val parentLayout = dateSelectorView!!.parent as ViewGroup?
            if (parentLayout != null)
                parentLayout.removeView(dateSelectorView)
            toolbarView.addView(dateSelectorView, Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        } else {
            toolbarView.removeView(dateSelectorView)
        }
    }

    fun observeLoginState() {
        scheduleRefresh()
        LoginStateManager.stateData.run {
            // Called again on every resume and show, so previous observers are removed first to
            // avoid stacking.
            removeObservers(this@EpgFragment)
            observe(this@EpgFragment, Observer<LoginState> {
                if (LoginStateManager.isLoggedInState(it) && !isHidden) {
                    // presenter.filtered is set inside, so the day list is built only once per
                    // presenter.
                    if (!presenter.filtered && presenter.isViewAttached()) {
                        val view: ChannelListView2 = presenter.view as ChannelListView2
                        view.hideProgress()
                        val context = view.getContext()
                        if (context != null) {
                            presenter.filtered = true
                            val settings = DmsSettingsManager.provider.getInstance()
                            val daysInPast = settings.getInt("epg.days", "past", 7)
                            val daysInFuture = settings.getInt("epg.days", "future", 7)
                            presenter.hoursBefore = settings.getInt("epg.hours", "startoffset", 0)
                            presenter.hoursAfter = settings.getInt("epg.hours", "endoffset", 0)
                            presenter.dayOffset = settings.getInt("epg.hours", "margin", 0)
                            presenter.timeOffsetSeconds = settings.getInt("epg", "primetime", 75600)

                            // Truncated to local midnight today, which is the value stored as
                            // today.
                            val calendar = Calendar.getInstance().apply {
                                set(Calendar.HOUR_OF_DAY, 0)
                                set(Calendar.MINUTE, 0)
                                set(Calendar.SECOND, 0)
                                set(Calendar.MILLISECOND, 0)
                            }
                            val today = calendar.timeInMillis
                            calendar.add(Calendar.DAY_OF_MONTH, daysInFuture + 1)
                            calendar.timeInMillis = today
                            // Moves back to the first past day; channelDayOffset records that
                            // shift.
                            calendar.add(Calendar.DAY_OF_MONTH, -daysInPast)
                            presenter.channelDayOffset = -daysInPast

                            val date = Date()
                            val dayNames = ArrayList<String>()
                            // The loop runs count + 1 times; with 7 past and 7 future days that is
                            // 15 days, and since today adds two tabs there are 16, with Live at
                            // index 7.
                            val count = daysInFuture + daysInPast
                            var i = 0
                            while (i <= count) {
                                val startTime = calendar.timeInMillis
                                presenter.dayStarts.add(startTime)
                                // Today adds two entries to both dayStarts and dayNames, so tab
                                // positions still match dayStarts indices, and todayIndex points
                                // at the Live tab.
                                if (startTime == today) { // Today gets a live entry and a prime time entry.
                                    presenter.todayIndex = i
                                    var label = context.getString(StringResources.s_epg_live)
                                    dayNames.add(label)
                                    presenter.dayStarts.add(startTime)
                                    label = context.getString(StringResources.s_epg_prime_time)
                                    dayNames.add(label)
                                } else {
                                    date.time = startTime
                                    val format = FeedItemFormatter.formatDateLabel(context, date, StringResources.epg_day_format)
                                    dayNames.add(format)
                                }
                                calendar.add(Calendar.DAY_OF_MONTH, 1)
                                i++
                            }

                            val epgView: ChannelListView2 = presenter.view as ChannelListView2
                            epgView.showChannelNames(dayNames) // Update date channels day names.

                            // The initial selection is the Live tab.
                            presenter.selectedDay = presenter.todayIndex
                            if (presenter.isViewAttached()) {
                                val showViewTes: ChannelListView2 = presenter.view as ChannelListView2
                                showViewTes.showSelectedDay(presenter.selectedDay) // Show day,
                            }
                        }
                    }
                    // Runs on every logged-in update while visible, not only the first one.
                    ChannelRepository.refreshChannels()
                    presenter.filterChannels(false)
                    ChannelsManager.notifyChannelsChanged()
                }
            })
        }
    }

    // Schedules the refresh on the next 10-second boundary.
    fun scheduleRefresh() {
        cancelRefresh()
        // No timer is scheduled while the presenter has no view.
        if (!presenter.isViewAttached()) return
        val time = Calendar.getInstance()
        // Milliseconds into the current minute. At 12:00:23.450 this is 23450, the next boundary
        // is 20000 + 10000 = 30000, and the delay is 6550 ms.
        val times = time.get(Calendar.SECOND) * 1000 + time.get(Calendar.MILLISECOND)
        val nextMinute = (times / 10000) * 10000 + 10000
        handler.postDelayed(refreshRunnable, nextMinute - times.toLong())
    }

    fun cancelRefresh() {
        // Clears every pending callback on this handler, which here means the refresh runnable.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
