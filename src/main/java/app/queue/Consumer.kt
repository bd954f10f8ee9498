package app.queue

import com.google.gson.Gson
import com.alrelio.datacollection.core.queue.LoggerDatabase
import eg.LogMessage
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import logging.Logger2
import x1.Serializer

class Consumer(
    name: String,
    val channel: Channel<LogMessage>,
    val persistenceLayer: LoggerDatabase,
) {
    val serializer = Serializer(11)

    suspend fun run() {
        val batch = ArrayList<LogMessage>()
        while (true) {
            val job = coroutineContext[Job]
            // Without a Job in the context, the loop ends at once.
            if (job == null || !job.isActive) break
            val items = channel.receiveAvailable(batch)
            if (items.isNotEmpty()) {
                try {
                    // When the database is unavailable, drained items are discarded rather than
                    // kept.
                    if (persistenceLayer.isAvailable()) {
                        val dbItems = items.map { QueueItem(null, (serializer.gson as Gson).toJson(it)) }
                        persistenceLayer.dao.insert(dbItems)
                    }
                } catch (e: Exception) {
                    Logger2.report(e)
                }
            }
            // Cleared every pass because receiveAvailable appends to this same list; otherwise
            // items would be inserted again.
            batch.clear()
        }
    }
}
