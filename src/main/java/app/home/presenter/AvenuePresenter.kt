/*
 * Drives a screen of widgets built from an Avenue. updateAvenue turns the avenue into WidgetData,
 * gives every widget a status in widgetStatuses, and starts section loads, at most
 * MAX_PARALLEL_LOADS at a time. Each sectionList widget is loaded by a SectionInteractor that
 * reports back through onSectionLoaded or onSectionFailed. Both callbacks mark the widget
 * finished, which starts the next idle widget, and then rebuild the list given to the view.
 * EventBus events received between bindView and unbindView reload the matching sections while a
 * view is attached.
 */
package app.home.presenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import com.alrelio.diamondcore.base.data.model.Avenue
import com.alrelio.diamondcore.base.data.model.Section
import com.alrelio.diamondcore.base.data.model.Widget
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.coroutines.CoroutineContext
import app.vellaro.NotifyRecordingsChangedEvent
import util.FocusUtils
import io.reactivex.disposables.Disposable
import app.ui2.WidgetData
import app.feed2.AvenueOptions
import app.feed3.SectionCallback
import app.feed3.SectionInteractor
import timber.log.Timber
import app.event.AppListInvalidatedEvent
import app.event.ChannelsUpdateEvent
import app.event.VodFavoriteListChangedEvent
import app.event.VodPurchaseListChangedEvent
import app.event.ViewingHistorySyncEvent
import app.event.WishListChangedEvent
import app.event.WishListSyncEvent
import prefs.PrefStore
import app.presenter.BaseViewModel
import app.presenter.Refreshable

open class AvenuePresenter(presenterName: String) : BaseViewModel<ItemsView>(), Refreshable, SectionCallback,
    CoroutineScope {
    private val logTag = javaClass.simpleName + "[" + presenterName + "]"
    private val job: Job = SupervisorJob()
    /**
     * Read once, when the presenter is built, and passed to every SectionInteractor it creates.
     */
    private val filtersDisabled = PrefStore.getBoolean("pref_key_debug_section_disable_filters", false)
    /**
     * Load state per widget id. It is read in list order by updateViewState and
     * advanceIdleWidgets, and it is reset by updateAvenue and refresh.
     */
    private val widgetStatuses = HashMap<String, WidgetStatus>()
    /**
     * Disposables of section loads still running. updateAvenue disposes them before it assigns new
     * statuses.
     */
    private val pendingLoads = ArrayList<Disposable>()
    private var widgetState: WidgetData.AvenueData? = null
    private var urlParams: AvenueOptions? = null
    private var contentUnchanged = false
    /**
     * Sections list of the last avenue, compared by reference in updateAvenue to detect unchanged
     * content.
     */
    private var previousWidgets: List<Widget>? = null
    /**
     * Reloads each section whose feed model matches the local URI name. loadWidget is called
     * directly here, so these reloads do not count against the parallel-load budget.
     */
    fun refreshWidgetsByName(name: String?) {
        if (isViewAttached()) {
            widgetState?.widgetDataList
                ?.asSequence()
                ?.filterIsInstance<WidgetData.SectionData>()
                ?.filter { Section.matchesLocalUri((it.widget as? Section)?.feedModel, name) }
                ?.forEach { loadWidget(it, urlParams) }
        }
    }

    fun refreshWidgetsByModelType(modelType: String) {
        if (isViewAttached()) {
            widgetState?.widgetDataList
                ?.asSequence()
                ?.filterIsInstance<WidgetData.SectionData>()
                ?.filter { data -> Section.matchesFeedId((data.widget as? Section)?.feedModel, modelType) }
                ?.forEach { loadWidget(it, urlParams) }
        }
    }

    @Synchronized
    fun updateViewState(completed: Boolean) {
        // A widget with no status entry counts as STARTED. A widget is only shown if no earlier
        // widget is still IDLE or STARTED. For example, with A finished with tiles, B started and
        // C finished, only A is shown. UPDATE_NEEDED and UPDATING widgets fall into the else
        // branch and keep showing their current tiles.
        if (isViewAttached() && widgetState != null) {
            val items: MutableList<WidgetData<*>> = ArrayList(widgetState?.widgetDataList?.size ?: 0)
            var hasPendingItems = false
            widgetState?.widgetDataList?.forEach {
                it.widget?.id?.also { id ->
                    when (widgetStatuses[id] ?: WidgetStatus.WIDGET_STATUS_STARTED) {
                        WidgetStatus.WIDGET_STATUS_IDLE,
                        WidgetStatus.WIDGET_STATUS_STARTED -> {
                            hasPendingItems = true
                        }
                        else -> {
                            if (it is WidgetData.SectionData) {
                                // A section with null or empty tiles is left out, but it does not
                                // hide the widgets after it.
                                if (!it.tileDataList.isNullOrEmpty() && !hasPendingItems) {
                                    items.add(it)
                                }
                            } else {
                                if (!hasPendingItems) {
                                    items.add(it)
                                }
                            }
                        }
                    }
                }
            }
            // On an empty map all() is true, so a screen with no tracked widgets counts as
            // finished.
            val allFinished =
                widgetStatuses.all { it.value === WidgetStatus.WIDGET_STATUS_FINISHED }
            // While unchanged content reloads, intermediate rebuilds are skipped, so the view
            // keeps its current list until every widget is finished.
            if (!completed && contentUnchanged && !allFinished) {
                return
            }
            if (allFinished
                && when {
                    items.isEmpty() -> true
                    // A lone search widget counts as an empty screen.
                    items.size == 1 -> items[0].widget?.kind == "search"
                    else -> false
                }
                && widgetState?.hasOnEmptyAvenueConfig == true
            ) {
                // The avenue data itself is appended so the view can render the avenue's on-empty
                // configuration.
                items.add(widgetState!!)
            }
            view?.showItems(items, allFinished)
        }
    }

    @Synchronized
    override fun onSectionLoaded(section: Section) {
        // The section is found by comparing ids with ===, so section.id must be the same instance
        // as the widget's id.
        val data = widgetState?.widgetDataList?.firstOrNull {
            it is WidgetData.SectionData && it.widget?.id === section.id
        } as? WidgetData.SectionData ?: return
        markWidgetFinished(data)
        // Tiles whose originalLocationRef matches a new item's first location are reused, and only
        // the new items get fresh tile data. If mergedFeedItems is null, the tile list becomes
        // null and the section is hidden.
        data.tileDataList?.associateBy { it.originalLocationRef }
            .let { cachedTiles ->
                data.tileDataList = section.mergedFeedItems?.filterNotNull()?.map { item ->
                    cachedTiles?.get(item.firstLocation()) ?: FocusUtils.toTileData(item)
                }
            }
        updateViewState(false)
    }

    @Synchronized
    override fun onSectionFailed(section: Section, t: Throwable) {
        // Unlike onSectionLoaded, this matches the widget object itself against the section.
        val data = widgetState?.widgetDataList?.firstOrNull {
            it is WidgetData.SectionData && it.widget === section
        } as? WidgetData.SectionData ?: return
        // A failed section still counts as finished so it does not block later widgets. The
        // error is shown and the view state is rebuilt.
        markWidgetFinished(data)
        val error = String.format("%s: onError: %s", javaClass.simpleName, t.toString())
        view?.showError(error)
        updateViewState(false)
    }

    fun updateAvenue(avenue: Avenue?, urlParams: AvenueOptions?) {
        val newWidgetState = WidgetData.AvenueData.create(avenue, urlParams)
        // Content counts as unchanged only when getSections returns the same list instance and the
        // options are equal. In that case the old widgetState, with its tile data, is kept for
        // tile reuse in onSectionLoaded.
        contentUnchanged = previousWidgets === newWidgetState?.widget?.getSections() && this.urlParams == urlParams
        if (!contentUnchanged) {
            widgetStatuses.clear()
            widgetState = newWidgetState
        }
        previousWidgets = widgetState?.widget?.getSections()
        this.urlParams = urlParams

        // Loads in flight belong to the previous state and are cancelled. Their widgets fall to
        // IDLE below, so they start again.
        for (pendingLoad in pendingLoads) {
            if (!pendingLoad.isDisposed) {
                pendingLoad.dispose()
            }
        }
        pendingLoads.clear()

        var dataChanged = false
        // With no sections there is nothing to load, so the view is rebuilt right away.
        if (previousWidgets.isNullOrEmpty()) {
            dataChanged = true
        } else {
            // This uses the same lock as markWidgetFinished, so status changes and advancing do
            // not interleave with a finishing load.
            synchronized(widgetStatuses) {
                widgetState?.widgetDataList?.forEach {
                    it.widget?.id?.also { id ->
                        if (it.widget?.kind == "search") {
                            it.widget?.contextData = urlParams
                            widgetStatuses[id] = WidgetStatus.WIDGET_STATUS_FINISHED
                            dataChanged = true
                        } else {
                            // A finished widget keeps its tiles on screen while it reloads as
                            // UPDATE_NEEDED. Any other state restarts as IDLE.
                            widgetStatuses[id] =
                                when (widgetStatuses[id]) {
                                    WidgetStatus.WIDGET_STATUS_FINISHED -> {
                                        WidgetStatus.WIDGET_STATUS_UPDATE_NEEDED
                                    }
                                    else -> {
                                        WidgetStatus.WIDGET_STATUS_IDLE
                                    }
                                }
                        }
                    }
                }
                advanceIdleWidgets()
            }
        }
        // When only sections are present, the view is updated later, as each section comes back.
        if (dataChanged) {
            updateViewState(false)
        }
    }

    /**
     * Clears every status and load, then detaches the view. A new bindView and updateAvenue are
     * needed to show content again.
     */
    override fun refresh() {
        EventBus.getDefault().apply {
            if (isRegistered(this@AvenuePresenter)) {
                unregister(this@AvenuePresenter)
            }
        }
        widgetStatuses.clear()
        pendingLoads.clear()
        disposeAll()
        unbindView()
    }

    /**
     * Coroutines run on the main dispatcher under a SupervisorJob, so release can cancel children
     * while the scope stays usable.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    @Subscribe
    fun onVodFavoriteListChangedEvent(event: VodFavoriteListChangedEvent) {
        refreshWidgetsByModelType(event.modelType)
    }

    @Subscribe
    fun onVodPurchaseListChangedEvent(event: VodPurchaseListChangedEvent) {
        refreshWidgetsByModelType(event.modelType)
    }

    @Subscribe
    fun onWishListChangedEvent(event: WishListChangedEvent) {
        refreshWidgetsByName("wishlist")
    }

    @Subscribe
    fun onWishListSyncEvent(event: WishListSyncEvent) {
        refreshWidgetsByName("wishlist")
    }

    @Subscribe
    fun onAppListInvalidated(event: AppListInvalidatedEvent) {
        refreshWidgetsByName("application")
    }

    @Subscribe
    fun onViewingHistorySyncEvent(event: ViewingHistorySyncEvent) {
        refreshWidgetsByName("viewinghistory")
    }

    @Subscribe
    fun onChannelsUpdateEvent(event: ChannelsUpdateEvent) {
        if (isViewAttached()) {
            // Every widget is reloaded, not only sections, and the parallel-load budget is
            // bypassed.
            widgetState?.widgetDataList?.forEach { loadWidget(it, urlParams) }
        }
    }

    @Subscribe
    fun onNpvrRecordingsChanged(event: NotifyRecordingsChangedEvent) {
        refreshWidgetsByName("viewinghistory")
    }

    fun bindView(view: ItemsView) {
        this.view = view
        EventBus.getDefault().apply {
            // The isRegistered check lets bindView be called again without EventBus rejecting a
            // second registration.
            if (!isRegistered(this@AvenuePresenter)) {
                register(this@AvenuePresenter)
            }
        }
    }

    /**
     * Ends the work of the screen that goes: the view is unbound, and running loads and coroutines
     * stop. A later bindView and load start again.
     */
    open fun release() {
        unbindView()
        pendingLoads.clear()
        disposeAll()
        job.cancelChildren()
    }

    fun unbindView() {
        EventBus.getDefault().apply {
            if (isRegistered(this@AvenuePresenter)) {
                unregister(this@AvenuePresenter)
            }
        }
        view = null
    }

    private fun advanceIdleWidgets() {
        // Each widget that is STARTED or UPDATING uses up a slot. For example, with 7 IDLE widgets
        // the first 5 start. Once one finishes, 4 slots are taken, so one more starts.
        var targetPendingLoads = MAX_PARALLEL_LOADS
        widgetState?.widgetDataList?.forEach { item ->
            item.widget?.id?.also {
                when (widgetStatuses[it]) {
                    WidgetStatus.WIDGET_STATUS_IDLE -> {
                        if (targetPendingLoads > 0) {
                            widgetStatuses[it] = WidgetStatus.WIDGET_STATUS_STARTED
                            --targetPendingLoads
                            // The status is set before the launched load runs, so a later advance
                            // call does not pick this widget again. urlParams is read when the
                            // coroutine runs.
                            launch { loadWidget(item, this@AvenuePresenter.urlParams) }
                        }
                    }
                    WidgetStatus.WIDGET_STATUS_UPDATE_NEEDED -> {
                        if (targetPendingLoads > 0) {
                            widgetStatuses[it] = WidgetStatus.WIDGET_STATUS_UPDATING
                            --targetPendingLoads
                            launch { loadWidget(item, this@AvenuePresenter.urlParams) }
                        }
                    }
                    WidgetStatus.WIDGET_STATUS_STARTED,
                    WidgetStatus.WIDGET_STATUS_UPDATING -> {
                        --targetPendingLoads
                    }
                    else -> {
                        // NO-OP: no need to load
                    }
                }
            }
        }
    }

    private fun loadWidget(widgetData: WidgetData<*>, urlParams: AvenueOptions?) {
        widgetData.widget?.id?.also { id ->
            widgetData.widget?.also { widget ->
                widget.contextData = urlParams
                if ("sectionList" == widget.kind) {
                    // This overwrites UPDATING as well, so once its load begins an updating
                    // section counts as STARTED in updateViewState.
                    widgetStatuses[id] = WidgetStatus.WIDGET_STATUS_STARTED
                    // Passing this as the callback routes results to onSectionLoaded and
                    // onSectionFailed.
                    val sectionInteractor = SectionInteractor(
                        this@AvenuePresenter, urlParams?.sortOrder(), filtersDisabled, null
                    ).apply { section = widget as Section }
                    val unlockedPinsListDisposable = sectionInteractor.execute()
                    // The disposable is kept in two places: the base class's disposables and
                    // pendingLoads, which updateAvenue uses to cancel it.
                    addDisposable(unlockedPinsListDisposable)
                    pendingLoads.add(unlockedPinsListDisposable)
                } else {
                    Timber.tag(logTag)
                    Timber.e("getWidgetData: unsupported widget kind '" + widget.kind + "'")
                    // An unsupported kind is marked finished so it frees its slot and does not
                    // block the widgets after it.
                    markWidgetFinished(widgetData)
                }
            }
        }
    }

    private fun markWidgetFinished(widgetData: WidgetData<*>) {
        synchronized(widgetStatuses) {
            widgetData.widget?.id?.also { id ->
                widgetStatuses[id] = WidgetStatus.WIDGET_STATUS_FINISHED
                // Finishing one widget frees a slot, so idle widgets are advanced here.
                advanceIdleWidgets()
            }
        }
    }

    companion object {
        private const val MAX_PARALLEL_LOADS = 5
    }
}
