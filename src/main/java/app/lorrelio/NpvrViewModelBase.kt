/*
 * Turns recording metadata into list items, tracks which items are checked for selection, and
 * starts delete and stop jobs for a recordings screen, leaving item loading to subclasses.
 * Subclasses fill items, and observers read the list through mappedItems. The view model changes
 * checked flags directly on the Item objects held in items, then reposts the same list so the UI
 * redraws. isChecked, inherited from BindableViewModel, switches a tap between toggling a check
 * and running onItemAction. Delete jobs run on the main dispatcher and report through the
 * Event-wrapped result streams.
 */
package app.lorrelio

import android.app.Application
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.authority.ChannelsManager
import app.dispatch.EmptyListMapper
import app.feed.ui.FeedItemFormatter
import app.feed.ui.ProgramTiming
import app.vellaro.NpvrManager
import app.resources4.StringResources
import app.result2.Resource
import app.ui2.Event
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.base.data.model.MetadataProgram
import com.alrelio.diamondcore.npvr.model.Item
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class NpvrViewModelBase(application: Application) : BindableViewModel(application) {
    val joinSeparator = application.getString(StringResources.join_separator)
    /**
     * Tracks whether the last select-all pass checked or cleared items; toggleSelectAll reads it
     * to choose the new state, then flips it.
     */
    var allSelected = false

    /** The list adapter of the fragment that shows these items. */
    var adapter: NpvrItemAdapter? = null

    /**
     * Checked state lives on the Item objects inside a Success value, so a change to it alters no
     * reference and needs refreshItems to reach observers.
     */
    val items = MutableLiveData<Resource<List<Item>>>()
    val mappedItems: LiveData<Resource<List<Item>>> = Transformations.map(items, EmptyListMapper.emptyListPlaceholder())

    abstract fun getItemSource(grouped: Boolean): Job

    abstract fun getGroupedItems(): LiveData<Map<Item, List<Item>>>

    fun refreshItems() {
        // Reposting the current value makes observers run again after checked flags change in
        // place; postValue delivers later on the main thread.
        items.postValue(items.value)
    }

    open fun onItemAction(item: Item) { }

    /**
     * Each result kind has a mutable stream written here or in extensions such as stopSeriesAsync,
     * and a read-only alias for observers.
     */
    val actionResult = MutableLiveData<Event<Resource<DeleteResult>>>()
    val actionResults: LiveData<Event<Resource<DeleteResult>>> = actionResult

    val removeResult = MutableLiveData<Event<Resource<DeleteResult>>>()
    val removeResults: LiveData<Event<Resource<DeleteResult>>> = removeResult

    val stopResult = MutableLiveData<Event<Resource<DeleteResult>>>()
    val stopResults: LiveData<Event<Resource<DeleteResult>>> = stopResult

    val seriesStopResult = MutableLiveData<Event<Resource<NpvrManager.ActionResult>>>()
    val seriesStopResults: LiveData<Event<Resource<NpvrManager.ActionResult>>> = seriesStopResult

    fun createItem(
        itemId: String?,
        channelKey: String?,
        program: MetadataProgram?,
        fallbackProgram: MetadataProgram? = null,
        location: FeedItemLocationAll?,
        fallbackLocation: FeedItemLocationAll?,
        checkable: Boolean,
        programFirst: Boolean? = false
    ): Item {
        // The primary program and location win, and the fallbacks are used only when they are
        // null.
        val title = program?.title ?: fallbackProgram?.title
        val bestLocation = location ?: fallbackLocation

        val context: Context? = getApplication<Application>()
        val timing = ProgramTiming(
            context,
            bestLocation,
            StringResources.day_format,
            StringResources.s_day_time_format,
            StringResources.s_starttime_duration_format
        )

        val duration = timing.formatDuration(EPG_FORMAT, true)
        // With no formatted duration only the day and time is shown; otherwise start time and
        // duration are joined with the start-time format.
        val timeText = if (duration == null) {
            timing.formattedDayTime
        } else {
            context?.getString(StringResources.s_starttime_duration_format, timing.formattedDayTime, duration)
        }

        val programText = FeedItemFormatter.joinNonEmpty(joinSeparator, program?.getEpisodeLabel(), title).toString()

        // programFirst false puts the time text in the title and the program text below it; true
        // and also null put the program text first, because null == false is false.
        return Item(
            kind = Item.Companion.Kind.PROGRAM,
            title = if (programFirst == false) timeText else programText,
            subtitle = if (programFirst == false) programText else timeText,
            fatalOutcomes = STATUS_BITS[bestLocation?.recordingOutcome ?: ""],
            recoverableOutcomes = STATUS_BITS[bestLocation?.matchingScheduledRecordings?.firstOrNull()?.recordingOutcome ?: ""],
            usedQuota = FeedItemFormatter.parseDurationMillis(bestLocation?.usedQuota ?: bestLocation?.matchingScheduledRecordings?.firstOrNull()?.usedQuota),
            imageUrlId = itemId,
            channel = ChannelsManager.findChannelByKey(channelKey),
            checkable = checkable,
            locationRef = bestLocation
        )
    }

    /**
     * With isItem true, a checkable item gets checked. With false, allSelected is set true first,
     * so toggleSelectAll computes checked = false, clears every checkable item and leaves
     * allSelected false. isChecked then takes isItem to enter or leave selection mode.
     */
    fun updateCheckState(isItem: Boolean, item: Item?) {
     if (isItem) {
        if (item?.checkable == true) {
            item.checked = true
        }
    } else {
        allSelected = true
        toggleSelectAll()
    }
    // This refresh runs only when a checkable item was passed; the clear-all path already
    // refreshes inside toggleSelectAll.
    if (item?.checkable == true) {
        refreshItems()
    }
    isChecked = isItem
}

    /**
     * For two-way binding, set refuses to check a non-checkable item but still allows unchecking
     * it, and it notifies and refreshes only when the value really changes.
     */
    fun createCheckedObservable(item: Item): ObservableBoolean = object : ObservableBoolean() {
        override fun get(): Boolean = item.checked

        override fun set(value: Boolean) {
            if (value && !item.checkable) {
                return
            }
            if (item.checked != value) {
                item.checked = value
                notifyPropertyChanged(18)
                refreshItems()
            }
        }
    }

    /**
     * Collects only leaf descendants, depth first in element order, and never adds the root
     * itself. A null root or a root with null elements therefore gives an empty list, and a child
     * with an empty element list adds nothing.
     */
    fun flattenItems(item: FeedItem?): List<FeedItem> {
        fun addLeafItems(list: MutableList<FeedItem>, item: FeedItem?) {
            if (item != null) {
                if (item.elements != null) {
                    for (child in item.elements!!) {
                        addLeafItems(list, child)
                    }
                } else {
                    list.add(item)
                }
            }
        }

        val result = mutableListOf<FeedItem>()
        if (item != null) {
            if (item.elements != null) {
                for (child in item.elements!!) {
                    addLeafItems(result, child)
                }
            }
        }
        return result
    }

    /**
     * In selection mode a tap flips a checkable item and ignores the others; outside it the tap
     * goes to onItemAction, which does nothing unless a subclass overrides it.
     */
    fun onItemSelected(item: Item) {
        if (isChecked) {
            if (item.checkable) {
                item.checked = !item.checked
                notifyPropertyChanged(0)
                refreshItems()
            }
        } else {
            onItemAction(item)
        }
    }

    /**
     * Starting with allSelected false, every checkable item is checked and allSelected becomes
     * true, and a second call clears them. Items change only when the value is a Success, yet the
     * flag flips and the refresh runs in every case.
     */
    fun toggleSelectAll() {
        val checked = !allSelected
        (items.value as? Resource.Success)?.data?.forEach {
            if (it.checkable) {
                it.checked = checked
            }
        }
        allSelected = !allSelected
        notifyPropertyChanged(0)
        refreshItems()
    }

    /** Deletes every recording: the confirm button of the "delete all recordings" dialog. */
    fun deleteAllRecordings(): Job =
        viewModelScope.launch(Dispatchers.Main) { DeleteAllRecordingsCoroutine(this@NpvrViewModelBase)() }

    /** Deletes the checked recordings and scheduled recordings: the "delete selection" dialog. */
    fun deleteAllChecked(): Job =
        viewModelScope.launch(Dispatchers.Main) { DeleteAllCheckedCoroutine(this@NpvrViewModelBase)() }

    /** Deletes the checked recordings of the details list: the details "delete selection" dialog. */
    fun deleteDetailsAllChecked(): Job =
        viewModelScope.launch(Dispatchers.Main) { DeleteDetailsAllCheckedCoroutine(this@NpvrViewModelBase).run() }

    /** Cancels every scheduled recording and stops every series: the "cancel all" dialog. */
    fun deleteAllScheduledRecordings(): Job =
        viewModelScope.launch(Dispatchers.Main) { DeleteAllScheduledRecordingsCoroutine(this@NpvrViewModelBase).run() }

    companion object {
        /**
         * Each outcome name maps to its own power of two, so each one names a single bit.
         */
        val STATUS_BITS = mapOf(
            "Recorded" to 1,
            "WillBeRecorded" to 2,
            "ExceededConcurrency" to 4,
            "OutOfQuota" to 16,
            "ServerError" to 32,
            "Unknown" to 64
        )

        private const val EPG_FORMAT = 1
    }
}
