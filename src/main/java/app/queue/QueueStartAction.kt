package app.queue

class QueueStartAction(private val queue: Queue) {
    suspend operator fun invoke() {
        // Suspends for as long as the consumer loop runs.
        queue.consumer.run()
    }
}
