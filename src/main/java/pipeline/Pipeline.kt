package pipeline

import collection.BaseMessage
import upload.UploadHandler

/** Hands each collected message to every stream's queue, by stream name. */
class Pipeline {
    val handlers = mutableMapOf<String, UploadHandler>()

    fun collect(message: BaseMessage) {
        for (handler in handlers.values) {
            handler.consumer.channel.trySend(message)
        }
    }

    fun configureStream(name: String, maxEvents: Int, maxDelayMillis: Long) {
        handlers[name]?.configure(maxEvents, maxDelayMillis)
    }
}
