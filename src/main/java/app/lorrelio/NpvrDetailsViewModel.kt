package app.lorrelio

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.vellaro.NpvrManager
import app.result2.Resource
import com.alrelio.diamondcore.npvr.model.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NpvrDetailsViewModel(application: Application) : NpvrViewModelBase(application) {
    /**
     * Reference to the details item which the view has been entered with.
     */
    var selectedItem: Item? = null

    /**
     * Loading and Error both map to an empty map, so the grouped view shows nothing until a fetch
     * succeeds.
     */
    val groupedItemsData: LiveData<Map<Item, List<Item>>> = Transformations.map(items) {
        if (it is Resource.Success) flatMapData(it.data.orEmpty()) else emptyMap()
    }

    init {
        getItemSource(false)
    }

    override fun getItemSource(refresh: Boolean) =
        viewModelScope.launch(Dispatchers.Main) {
            items.value = Resource.Loading()
            // Any exception from the fetch, including a failed metadata fetch, becomes
            // Resource.Error instead of crashing the scope.
            items.value = try {
                withContext(Dispatchers.IO) {
                    fetchDetails(refresh)
                }
            }
            catch (e: Exception) {
                Resource.Error(e)
            }

    }

    override fun getGroupedItems(): LiveData<Map<Item, List<Item>>> = groupedItemsData

    /** The details list is flat: each checked item is a group of its own. */
    private fun flatMapData(items: List<Item>): Map<Item, List<Item>> =
        items.filter { it.checked }.associateWith { listOf(it) }

    /**
     * Builds the [Item]s for the selected item; on [refresh] its feed items are first looked up again in the [NpvrManager], as that reference is possibly more up to date.
     */
    private suspend fun fetchDetails(refresh: Boolean): Resource<List<Item>> {
        var recordingItem = selectedItem?.recordingFeedItem
        var futureRecordingItem = selectedItem?.futureRecordingFeedItem
        if (refresh) {
            // This refreshes before the lookups so that both find calls search the refreshed
            // lists.
            NpvrManager.instance.refreshAll()
            val managerItem = selectedItem?.seriesId
            // Manager items are matched by id against the selected item's seriesId. No match gives
            // null.
            recordingItem = NpvrManager.instance.listItems.find { it.id == managerItem }
            futureRecordingItem = NpvrManager.instance.futureItems.find { it.id == managerItem }
        }
        val listRecordings = flattenItems(recordingItem)
        val futureRecordings = flattenItems(futureRecordingItem)
        return Resource.Success(coroutineScope { DetailsBuilder(listRecordings, futureRecordings, this@NpvrDetailsViewModel).build(this) })
    }
}
