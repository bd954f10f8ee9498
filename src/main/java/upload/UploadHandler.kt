package upload

import android.content.Context
import androidx.room.Room
import app.queue.BatchCounter
import app.queue.Consumer
import app.queue.Queue
import app.queue.Uploader
import com.alrelio.datacollection.core.queue.LoggerDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * One stream of the data collection ("speed" or "batch"): what is collected goes through its
 * consumer into its own store, from which its uploader sends it with [uploadAction]. The uploader
 * exists once the stream is configured with its flush size and delay.
 */
class UploadHandler(
    context: Context,
    val name: String,
    private val delayMillis: Long,
    private val uploadAction: suspend (List<String>) -> Boolean,
) : Queue {
    val store: LoggerDatabase =
        Room.databaseBuilder(context.applicationContext, LoggerDatabase::class.java, "datacollection_$name").build()
    override val consumer = Consumer(name, Channel(Channel.UNLIMITED), store)
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    var job: Job? = null
    var uploader: Uploader? = null

    /**
     * Uploads full batches of [maxEvents], and what is left every [maxDelayMillis] (or this handler's delay when 0).
     * On a stream that already runs (its [job] launched), the new uploader takes over from the old one at once.
     */
    fun configure(maxEvents: Int, maxDelayMillis: Long) {
        uploader?.timer?.cancel()
        uploader?.job?.cancel()
        uploader = Uploader(name, store, maxEvents, if (maxDelayMillis > 0) maxDelayMillis else delayMillis, uploadAction).apply {
            if (this@UploadHandler.job?.isActive == true) {
                launch(block = BatchCounter(this))
                restartTimer()
            }
        }
    }
}
