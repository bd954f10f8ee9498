/*
 * Owns a multicast socket joined to a fixed group and port, plus a buffered channel whose queued
 * strings a coroutine feeds to UdpSendLoop. open must be called before sending; it first runs
 * close, so reopening replaces the socket, channel and coroutine. close cancels that coroutine,
 * leaves the group, closes the socket and the channel, and sets closed. trySend only queues,
 * returning false when there is no channel or it refuses the message.
 */
package app.ssdp

import java.net.InetAddress
import java.net.MulticastSocket
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class UdpSocket : CoroutineScope {
    @JvmField val port = 1900
    @JvmField val group: InetAddress = InetAddress.getByName("239.255.255.250")

    @JvmField var socket: MulticastSocket? = null
    @JvmField var sendChannel: Channel<String>? = null
    /**
     * Set true by close and reset by open after its own close call.
     */
    @JvmField var closed = false
    private var receiveJob: Job? = null

    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.IO

    fun close() {
        closed = true

        // Stop socket receiver
        receiveJob?.cancel()

        // Close socket
        val localSock = socket ?: null
        // Leaving the group may throw; the finally block still closes the socket, and the error is
        // dropped.
        if (localSock != null && !localSock.isClosed)
            try {
                localSock.leaveGroup(group)
            } catch (_: Exception) {
            } finally {
                localSock.close()
            }

        socket = null
        sendChannel?.close()
    }

    fun open() {
        close()
        closed = false

        MulticastSocket(port).also {
            it.reuseAddress = true

            // No receive timeout
            it.soTimeout = 0

            // If joining fails, the new socket is closed and the error rethrown, so socket stays
            // null from the earlier close.
            try {
                it.joinGroup(group)
            } catch (e: Exception) {
                it.close()
                throw e
            }

            socket = it
            sendChannel = Channel(Channel.BUFFERED)
            // The job stored as receiveJob runs the send pipeline: each queued string goes to
            // UdpSendLoop, errors go to SenderErrorLogger, and completion goes to
            // SenderErrorHandler.
            receiveJob = launch {
                if (sendChannel != null) {
                    sendChannel!!.consumeAsFlow()
                        .flowOn(Dispatchers.IO)
                        .onCompletion(SenderErrorHandler(null) as suspend FlowCollector<String>.(Throwable?) -> Unit)
                        .onEach(UdpSendLoop(this@UdpSocket, null) as suspend (String) -> Unit)
                        .catch(SenderErrorLogger(null) as suspend FlowCollector<String>.(Throwable) -> Unit)
                        .collect()
                }
            }
        }
    }

    /**
     * Queues one message for the sender. False when the channel is missing or refused it.
     */
    fun trySend(message: String): Boolean = sendChannel?.trySend(message)?.isSuccess ?: false

    fun isSocketClosed(): Boolean {
        val localSock = socket ?: null
        return (localSock == null || localSock.isClosed)
    }

    companion object {
        /**
         * SendChannel.trySend for the Java receive loop: true when the channel was closed and
         * the message was dropped.
         */
        @JvmStatic
        fun trySend(channel: SendChannel<String>, message: String): Boolean =
            channel.trySend(message).isClosed
    }
}
