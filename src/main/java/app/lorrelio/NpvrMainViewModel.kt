/*
 * Keeps the state of the recordings screen, rebuilt from DefaultNpvrManager.INSTANCE.
 * getItemSource can first refresh the manager on the IO dispatcher, then updateData builds the
 * item list and a quota snapshot and writes both on the main thread. itemsByGroup is derived from
 * items, so each rebuild also regroups the list. At construction the view model registers itself
 * on the default EventBus, and it unregisters in onCleared. Each NotifyRecordingsChangedEvent
 * triggers another rebuild. The companion walks feed trees for the item whose locations satisfy a
 * caller's predicate, such as the two match functions.
 */
package app.lorrelio

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope

import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.npvr.model.Item
import com.alrelio.diamondcore.npvr.model.QuotaData

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.vellaro.DefaultNpvrManager
import app.vellaro.NotifyRecordingsChangedEvent
import app.result2.Resource
import app.ui2.Event

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import kotlinx.coroutines.coroutineScope

class NpvrMainViewModel(application: Application) : NpvrViewModelBase(application) {

    companion object {

        const val DEFAULT_INDEX = 0

        fun findItemInList(
            viewModel: NpvrMainViewModel,
            locationName: String?,
            feedItems: List<FeedItem>,
            condition: (String, FeedItemLocationAll) -> Boolean
        ): FeedItem? {
            // A null location name can never match, so the search ends before walking any feed.
            val feedName = locationName ?: return null
            // Feeds are tried in list order and the first hit wins, so an earlier tree shadows a
            // later one that matches the same name.
            for (feedItem in feedItems) {
                val result: FeedItem? = searchFeedItem(condition, feedName, feedItem)
                if (result != null) return result
            }
            return null
        }

        // Items with children are searched recursively; only leaf items are matched by their locations.
        private fun searchFeedItem(
            condition: (String, FeedItemLocationAll) -> Boolean,
            locationName: String,
            feedItem: FeedItem?
        ): FeedItem? {
            // Null children are skipped rather than failing the whole search.
            feedItem ?: return null

            // Locations are checked only when elements is null; an item whose elements list is
            // empty but not null matches nothing, because the for loop still yields a non-null
            // value and the elvis branch is skipped.
            feedItem.elements?.let {
                for (child in it) {
                    val result = searchFeedItem(condition, locationName, child)
                    if (result != null) return result
                }
            } ?: feedItem.locations?.let {
                if (it.any { loc -> condition.invoke(locationName, loc) }) {
                    return feedItem
                }
            }
            return null
        }

    }

    /**
     * Recomputed whenever items changes; the mapper is given this view model.
     */
    val itemsByGroup: LiveData<Map<Item, List<Item>>> = Transformations.map(
        items,
        ItemsToGroupsMapper(
            this
        )
    )

    private val _quotaData: MutableLiveData<Resource<QuotaData>> = MutableLiveData()
    val quotaData: LiveData<Resource<QuotaData>> = _quotaData

    init {
        // A forced refresh starts as soon as the view model is created.
        getItemSource(true)

        EventBus.getDefault().run {
            // Guarded because EventBus throws if the same subscriber registers twice.
            if (!isRegistered(this@NpvrMainViewModel)) {
                register(this@NpvrMainViewModel)
            }
        }
    }

    /**
     * Returns the launched Job; with refresh false, refreshAll is skipped and the list is rebuilt
     * from the manager's current data after the Loading state.
     */
    override fun getItemSource(refresh: Boolean) = viewModelScope.launch(Dispatchers.Main) {
        // If the refresh fails, the manager's current data is shown instead of staying in Loading.
        items.value = Resource.Loading()
        try {
            withContext(Dispatchers.IO) {
                if (refresh) {
                    DefaultNpvrManager.INSTANCE.refreshAll()
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            updateData()
            return@launch
        }
        // updateData launches its own coroutine, so errors during the rebuild surface there and
        // not in this catch.
        try {
            updateData()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onItemAction(item: Item) {
        // Only checkable series open the details screen; a null title is passed on as an empty
        // string.
        if (item.kind == Item.Companion.Kind.SERIES && item.checkable == true) {
            navigationEvents.value = Event(
                ActionNpvrFragmentMainToNpvrFragmentDetails(
                    item.title?.toString().orEmpty(),
                    item
                )
            )
        }
    }

    /** A recording's feed location carries the recording's id. */
    fun matchRecordingIdPredicate(recordingId: String, location: FeedItemLocationAll): Boolean =
        location.id == recordingId

    /** A scheduled programme's feed location lists the scheduled recordings that match it. */
    fun matchScheduledRecordingIdPredicate(scheduledRecordingId: String, location: FeedItemLocationAll): Boolean =
        location.matchingScheduledRecordings?.any { it.id == scheduledRecordingId } == true

    override fun getGroupedItems(): LiveData<Map<Item, List<Item>>> {
        return itemsByGroup
    }

    /**
     * With no thread mode given, EventBus runs this on the posting thread; updateData then moves
     * its work to Main.
     */
    @Subscribe
    fun onNpvrRecordingsChanged(@Suppress("UNUSED_PARAMETER") event: NotifyRecordingsChangedEvent) {
        updateData()
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().run {
            if (isRegistered(this@NpvrMainViewModel)) {
                unregister(this@NpvrMainViewModel)
            }
        }
    }

    /**
     * The builder reads the manager's scheduled recordings, list items and future items at this
     * moment, so the item list and quota come from the same state.
     */
    fun updateData() = viewModelScope.launch(Dispatchers.Main) {

        with(DefaultNpvrManager.INSTANCE) {

            val lItems = coroutineScope {
                RecordingItemsBuilder(
                    scheduledRecordings = scheduledRecordings,
                    viewModel = this@NpvrMainViewModel,

                    recordingFeedItems = listItems,
                    scheduleFeedItems = futureItems,
                ).run { build() }
            }

            items.value = Resource.Success(lItems)

            _quotaData.value = Resource.Success(
                QuotaData(
                    currentQuotaDurationMs, expectedSuccessQuotaDurationMs, expectedErrorQuotaDurationMs, totalQuotaDurationMs
                )
            )
        }
    }
}
