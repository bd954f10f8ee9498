/*
 * Deletes every item in the view model's grouped items. It flattens all groups into one list and
 * collects each item's location. On the IO dispatcher it starts an async deleteRecording for
 * "recording" locations and an async deleteScheduledEvent for "scheduledevent" locations, skipping
 * any other kind. After awaiting all calls, it reloads the item source. It then posts to
 * actionResult either a success that says whether the reloaded list is empty, or an error if any
 * call failed or threw.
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

class DeleteDetailsAllCheckedCoroutine(
    private val viewModel: NpvrViewModelBase
) {
    suspend fun run() {
        viewModel.actionResult.value = Event(Resource.Loading())
        viewModel.actionResult.value = try {
            withContext(Dispatchers.IO) {
                val npvrManager = DefaultNpvrManager.INSTANCE
                val itemsGroupedAll = viewModel.getGroupedItems().value
                val flatItems = mutableListOf<Item>()

                val flatItemsCleanup: MutableList<FeedItemLocationAll> = mutableListOf()
                itemsGroupedAll?.let {
                    for (value in itemsGroupedAll.values) {
                        // A null group counts as empty rather than failing the flatten.
                        flatItems.addAll(value.orEmpty())
                    }
                    for (item in flatItems) {
                        // Items with no locationRef cannot be deleted and are left out.
                        item.locationRef?.let {
                            flatItemsCleanup.add(it)
                        }
                    }
                }

                val items = flatItemsCleanup.mapNotNull {
                    when(it.getKind()) {
                        "recording" -> {
                            async { npvrManager.deleteRecording(it, false) }
                        }
                        "scheduledevent" -> {
                            async {
                                npvrManager.deleteScheduledEvent(
                                    it,
                                    true,
                                    false
                                )
                            }
                        }
                        else -> null
                    }
                }

                // If any async call throws, awaitAll rethrows it, and the catch below turns it
                // into an error event.
                val results = items.awaitAll()
                // The source is reloaded only after every deletion has finished, so the emptiness
                // check below reads the refreshed items.
                viewModel.getItemSource(true)
                if (results.all { it is Resource.Success<*> }) {
                    // listIsEmpty is true only when items is a Success whose data is an empty
                    // list; null data or a non-Success state gives false.
                    Event(
                        Resource.Success(
                            DeleteResult(
                                listIsEmpty = (viewModel.items.value as? Resource.Success)?.data?.isEmpty() == true
                            )
                        )
                    )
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
