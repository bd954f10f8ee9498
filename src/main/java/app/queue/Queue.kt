package app.queue

/** A message queue whose consumer moves what is sent on its channel into its store. */
interface Queue {
    val consumer: Consumer
}
