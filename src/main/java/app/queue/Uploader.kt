/*
 * Sends stored queue payloads through an upload action and deletes those rows only when the action
 * returns true. Each successful upload restarts a repeating timer. Each tick of that timer
 * launches an IO coroutine that uploads every stored item inside a database transaction, so items
 * below the batch size still go out. All launches share one SupervisorJob, so one failing child
 * does not cancel the others.
 */
package app.queue

import androidx.room.withTransaction
import kotlinx.coroutines.Dispatchers
import com.alrelio.datacollection.core.queue.LoggerDatabase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger2
import java.util.Timer
import java.util.TimerTask

class Uploader(
    val name: String,
    val database: LoggerDatabase,
    val batchSize: Int,
    val delayMillis: Long,
    val uploadAction: suspend (List<String>) -> Boolean,
) : CoroutineScope {

    var timer: Timer? = null
    val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    suspend fun uploadBatch(items: List<QueueItem>) {
        if (items.isEmpty()) return

        val payloads = items.map { it.payload }

        // On failure the rows stay stored for a later batch or timer tick.
        if (uploadAction(payloads)) {
            restartTimer()
            try {
                if (database.isAvailable()) {
                    database.dao.delete(items)
                }
            } catch (e: Exception) {
                Logger2.report(e)
            }
        }
    }

    // Replaces the periodic timer that uploads everything still stored.
    @Synchronized
    fun restartTimer() {
        // Stops the previous timer's thread so only one schedule runs.
        timer?.apply {
            purge()
            cancel()
        }

        timer = Timer("timer-$name").apply {
            // First run after delayMillis, then again every delayMillis.
            schedule(object : TimerTask() {
                override fun run() {
                    launch {
                        try {
                            if (database.isAvailable()) {
                                database.withTransaction {
                                    uploadBatch(database.dao.get())
                                }
                            }
                        } catch (e: Exception) {
                            Logger2.report(e)
                        }
                    }
                }
            }, delayMillis, delayMillis)
        }
    }
}
