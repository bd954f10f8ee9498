package logqueue

import app.queue.QueueItem
import kotlinx.coroutines.flow.Flow

/** Access to the data collection store's queued messages, oldest first. */
interface LoggerDao {
    fun insert(items: List<QueueItem>)

    fun delete(items: List<QueueItem>)

    fun get(): List<QueueItem>

    /** Emits the queued messages again each time the table changes. */
    fun observeAll(): Flow<List<QueueItem>>
}
