/*
 * Watches the stored queue items and hands the whole list to the uploader once its size reaches
 * the batch size.
 */
package app.queue

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import logging.Logger2

class BatchCounter(private val uploader: Uploader) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            uploader.database.dao.observeAll().collect { items ->
                if (items.size >= uploader.batchSize) uploader.uploadBatch(items)
                // Holds this collector for 2000 ms before the next emission.
                delay(2000)
            }
        } catch (e: Exception) {
            // Cancellation ends quietly; any other error is reported and ends the watch.
            if (e !is CancellationException) Logger2.report(e)
        }
    }
}
