package app.ssdp

import java.net.InetAddress
import java.net.MulticastSocket
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * open replaces any earlier socket, and close can be called repeatedly.
 */
class UdpSocket : CoroutineScope {
    private val port = 1900
    private val group = InetAddress.getByName("239.255.255.250")

    private var socket: MulticastSocket? = null
    private var channel: Channel<Unit>? = null
    private var closed = false
    private var receiveJob: Job? = null

    override val coroutineContext: CoroutineContext
        get() = ap.d_2.b() + Dispatchers.IO

    fun close() {
        closed = true

        // Stop socket receiver
        receiveJob?.cancel()

        // Close socket
        val localSock = socket ?: null
        if (localSock != null && !localSock.isClosed)
            try {
                // Leaving the group may throw, but finally still closes the socket.
                localSock.leaveGroup(group)
            } catch (_: Exception) {
            } finally {
                localSock.close()
            }

        socket = null
        channel?.close()
    }

    fun open() {
        // Reopening first cancels the old receiver and releases the old socket.
        close()
        // close set this flag, so it is cleared for the new socket.
        closed = false

        // Uses SSDP's standard port and joins its multicast group.
        MulticastSocket(port).also {
            it.reuseAddress = true

            // No receive timeout
            it.soTimeout = 0

            it.joinGroup(group)

            socket = it
            // Items queued on the channel each run a UdpSendLoop, in order and one at a time.
            channel = Channel(Channel.BUFFERED)
            receiveJob = launch {
                if (channel != null) {
                    channel!!.consumeAsFlow()
                        .flowOn(Dispatchers.IO)
                        .onCompletion(SenderErrorHandler()::run)
                        .onEach { UdpSendLoop(this@UdpSocket, it).run() }
                        .catch(SenderErrorLogger()::run)
                        .collect()
                }
            }
        }
    }

    fun isSocketClosed(): Boolean {
        val localSock = socket ?: null
        // Also true before the first open and after close.
        return (localSock == null || localSock.isClosed)
    }
}
