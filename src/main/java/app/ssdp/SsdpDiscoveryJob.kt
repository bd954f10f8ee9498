package app.ssdp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn

internal class SsdpDiscoveryJob(
    private val discovery: SsdpDiscovery
) {
    /**
     * Runs the receiver in scope until the socket closes or the job is cancelled.
     */
    fun start(scope: CoroutineScope): Job = scope.launch(Dispatchers.IO) { run() }

    suspend fun run() {
        // Any failure, including getting the socket, ends discovery quietly, so run returns
        // instead of throwing.
        try {
            val socket = discovery.getSocket()
            
            val loop = UdpReceiveLoop(Dispatchers.IO, socket, null)

            // Collection lasts until the receive flow completes or fails.
            channelFlow(loop as suspend ProducerScope<String>.() -> Unit)
                .flowOn(Dispatchers.IO)
                .collect(SsdpResponseCollector(discovery))
                
        } catch (e: Exception) {
            // Ignore all exceptions during socket processing
        }
    }
}
