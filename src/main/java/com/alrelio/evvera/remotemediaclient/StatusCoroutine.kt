package com.alrelio.evvera.remotemediaclient

import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ProducerScope

/**
 * One poll stores and publishes the status, then waits 5 s. trySend never suspends, and a value it
 * cannot hand over is dropped.
 */
private suspend fun ProducerScope<RemoteMediaClient.Status?>.status(client: RemoteMediaClient) {
    client.lastStatus = client.getStatusInternal()
    trySend(client.lastStatus)
    delay(5000L)
}
