package app.queue

import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import logging.Logger2

suspend fun <E> ReceiveChannel<E>.receiveAvailable(list: MutableList<E>?): List<E> {
    // A null list gets a fresh one; otherwise items are appended to the caller's list.
    val out = list ?: ArrayList()

    try {
        // Suspends until one item is available.
        // Throws if channel is closed/cancelled.
        out += receive()

        // Drain currently queued items without suspending.
        while (true) {
            val next = tryReceive().getOrNull() ?: break
            out += next
        }
    } catch (e: Exception) {
        // A closed channel is a normal end, so whatever was gathered is returned unreported.
        if (e !is ClosedReceiveChannelException) {
            Logger2.report(e)
        }
    }

    return out
}
