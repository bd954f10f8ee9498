/*
 * Runs the queue's consumer loop in the calling coroutine until that loop ends.
 */
package app.queue

import kotlinx.coroutines.CoroutineScope

class QueueStartAction(private val queue: Queue) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        queue.consumer.run()
    }
}
