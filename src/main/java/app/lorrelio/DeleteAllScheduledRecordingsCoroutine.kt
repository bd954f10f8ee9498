/*
 * Deletes every scheduled recording in the view model's current item list. It first posts a
 * loading event to stopResult. Then, on the IO dispatcher, it starts one async deletion for each
 * scheduled-event location and one series stop for each series item, and waits for all of them. It
 * then reloads the item source and posts success only if every call returned Resource.Success. Any
 * exception thrown along the way is logged and posted as an error event.
 */
package app.lorrelio

import app.vellaro.DefaultNpvrManager
import app.result2.Resource
import app.ui2.Event
import kotlinx.coroutines.Dispatchers
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.npvr.model.Item
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import logging.Logger2

class DeleteAllScheduledRecordingsCoroutine(
    private val viewModel: NpvrViewModelBase
) {
    suspend fun run() {
        viewModel.stopResult.value = Event(Resource.Loading())
        viewModel.stopResult.value = try {
            withContext(Dispatchers.IO) {
                val npvrManager = DefaultNpvrManager.INSTANCE
                val itemsAll = (viewModel.items.value as? Resource.Success)?.data
                val itemsCleanup = mutableListOf<FeedItemLocationAll>()
                itemsAll?.let {
                    for (item in itemsAll) {
                        // Items without a locationRef are skipped and so are never deleted here.
                        item.locationRef?.let {
                            itemsCleanup.add(it)
                        }
                    }
                }
                val items = itemsCleanup.mapNotNull {
                    // Only "scheduledevent" locations are deleted; other kinds map to null and are
                    // dropped by mapNotNull.
                    if (it.getKind() == "scheduledevent") {
                        async {
                            npvrManager.deleteScheduledEvent(
                                it,
                                true,
                                false
                            )
                        }
                    } else {
                        null
                    }
                } + (viewModel.items.value as? Resource.Success)?.data?.filter {
                    it.kind == Item.Companion.Kind.SERIES
                }?.map {
                    async { npvrManager.stopSeriesScheduledEvent(it.seriesId, false) }
                }.orEmpty()
                val results = items.awaitAll()
                viewModel.getItemSource(true)
                // all is true on an empty list, so when nothing was deleted the result is still
                // success.
                if (results.all { it is Resource.Success<*> }) {
                    Event(Resource.Success(DeleteResult(false)))
                } else {
                    Event(Resource.Error())
                }
            }
        } catch (e: Exception) {
            Logger2.log(e)
            Event(Resource.Error(e))
        }
    }
}
