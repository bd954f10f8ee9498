/*
 * Deletes every item in the view model's grouped list and reports the outcome through
 * actionResult. It publishes Loading, then on the IO dispatcher flattens groups into location
 * references, deletes them concurrently by kind, waits for all, reloads the item source and
 * publishes Success or Error.
 */
package app.lorrelio

import logging.Logger2
import app.vellaro.NpvrManager
import app.result2.Resource
import app.ui2.Event
import com.alrelio.diamondcore.npvr.model.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class DeleteAllCheckedCoroutine(private val viewModel: NpvrViewModelBase) {

    suspend operator fun invoke() {
        viewModel.actionResult.value = Event(Resource.Loading())
        viewModel.actionResult.value = try {
            withContext(Dispatchers.IO) {
                val npvrManager = NpvrManager.instance
                (viewModel.getGroupedItems().value?.let { groupedItems ->
                    val flattens = mutableListOf<Item>()
                    groupedItems.forEach {
                        // A group without children is deleted through its own item
                        val set = mutableListOf<Item>()
                        // A group with no children is deleted through its key item; for example,
                        // {A: [], B: [b1, b2]} flattens to [A, b1, b2].
                        if (it.value.isNullOrEmpty()) {
                            set.add(it.key)
                        } else {
                            set.addAll(it.value?.map { item -> item } ?: emptyList())
                        }
                        flattens.addAll(set)
                    }
                    // Items without a locationRef are dropped. With no grouped items, the list is
                    // empty and the result is still Success, because all() is true on an empty
                    // list.
                    flattens.mapNotNull { it.locationRef }
                } ?: emptyList()).map {
                    when (it.getKind()) {
                        "recording" -> async {
                            npvrManager.deleteRecording(it, false)
                        }
                        "scheduledevent" -> async {
                            npvrManager.deleteScheduledEvent(it, true, false)
                        }
                        else -> null
                    }
                }.filterNotNull().awaitAll().let { list ->
                    viewModel.getItemSource(true)
                    val allItemsValue = viewModel.items.value
                    // One failed delete makes the whole result an Error. The DeleteResult flag is
                    // true only when the items read after the reload are a Success with empty
                    // data.
                    if (list.all { it is Resource.Success<*> }) {
                        Event(Resource.Success(DeleteResult(((allItemsValue as? Resource.Success)?.data?.isEmpty() == true))))
                    } else {
                        Event(Resource.Error())
                    }
                }
            }
        } catch (e: Exception) {
            // If a delete or the reload throws, the Loading event is replaced by an Error that
            // carries the exception.
            Logger2.e(e)
            Event(Resource.Error(e))
        }
    }
}
