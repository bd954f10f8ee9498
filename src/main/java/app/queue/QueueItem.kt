package app.queue

/**
 * One queued message of the data collection store (table datacollection_message): its row id,
 * null until stored, and the message serialized as JSON.
 */
data class QueueItem(val id: Long?, val payload: String)
