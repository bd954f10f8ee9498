/*
 * Deletes the recordings behind the view model's loaded items and reports the outcome through
 * removeResult. It publishes Loading, collects location references on the IO dispatcher, deletes
 * them concurrently, waits for all, reloads the item source and publishes Success or Error.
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

class DeleteAllRecordingsCoroutine(private val viewModel: NpvrViewModelBase) {

    suspend operator fun invoke() {
        viewModel.removeResult.value = Event(Resource.Loading())
        viewModel.removeResult.value = try {
            withContext(Dispatchers.IO) {
                val npvrManager = NpvrManager.instance
                (viewModel.items.value?.let { valueItems ->
                    (valueItems as? Resource.Success)?.data?.flatMap {
                        // A program contributes its single locationRef, which may be null. A
                        // series contributes the locations of every item that flattenItems returns
                        // for it. Other kinds contribute nothing.
                        when (it.kind) {
                            Item.Companion.Kind.PROGRAM -> listOf(it.locationRef)
                            Item.Companion.Kind.SERIES -> viewModel.flattenItems(it.recordingFeedItem)
                                .flatMap { item -> item.locations ?: emptyList() }
                            else -> listOf()
                        }
                    } ?: emptyList()
                } ?: emptyList()).map {
                    it?.let {
                        when  {
                            // Null references and any kind other than recording are skipped, so
                            // scheduled events are left in place.
                            it.getKind() == "recording" -> async {
                                npvrManager.deleteRecording(it, false)
                            }
                            else -> null
                        }
                    }
                }.filterNotNull().awaitAll().let { list ->
                    viewModel.getItemSource(true)
                    if (list.all { it is Resource.Success<*> }) {
                        // Here the DeleteResult flag is false whatever the reloaded items hold.
                        Event(Resource.Success(DeleteResult(false)))
                    } else {
                        Event(Resource.Error())
                    }
                }
            }
        } catch (e: Exception) {
            // A thrown delete or reload failure replaces Loading with an Error carrying the
            // exception.
            Logger2.e(e)
            Event(Resource.Error(e))
        }
    }
}
