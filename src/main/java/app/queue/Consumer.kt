/*
 * Moves messages from a channel into the database. Each pass waits for at least one message,
 * drains whatever else is already queued, serializes each one to JSON and inserts them as one
 * list. The loop stops once the coroutine is cancelled or the channel is closed for receiving.
 */
package app.queue

import com.google.gson.Gson
import com.alrelio.datacollection.core.queue.LoggerDatabase
import collection.BaseMessage
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import logging.Logger2

class Consumer(
    name: String,
    val channel: Channel<BaseMessage>,
    val persistenceLayer: LoggerDatabase,
) {
    val serializer = Gson()

    suspend fun run() {
        val batch = ArrayList<BaseMessage>()
        while (true) {
            val job = coroutineContext[Job]
            if (job == null || !job.isActive || channel.isClosedForReceive) break
            val items = channel.receiveAvailable(batch)
            if (items.isNotEmpty()) {
                try {
                    // When the database is unavailable, the drained messages are not stored.
                    if (persistenceLayer.isAvailable()) {
                        val dbItems = items.map { QueueItem(null, serializer.toJson(it)) }
                        persistenceLayer.dao.insert(dbItems)
                    }
                } catch (e: Exception) {
                    Logger2.report(e)
                }
            }
            // receiveAvailable appends to this buffer, so it must start each pass empty.
            batch.clear()
        }
    }
}
