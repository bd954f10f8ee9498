package app.ssdp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn

internal class SsdpDiscoveryJob(
    private val discovery: SsdpDiscovery
) {
    suspend fun run() {
        // Any failure, including getting the socket, ends discovery quietly, so run returns
        // instead of throwing.
        try {
            val socket = discovery.getSocket()
            
            val loop = UdpReceiveLoop(
                context = Dispatchers.IO,
                socket = socket
            )
            
            // Collection lasts until the receive flow completes or fails.
            channelFlow(loop)
                .flowOn(Dispatchers.IO)
                .collect(SsdpResponseCollector(discovery))
                
        } catch (e: Exception) {
            // Ignore all exceptions during socket processing
        }
    }
}
