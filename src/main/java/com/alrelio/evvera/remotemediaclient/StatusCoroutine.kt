package com.alrelio.evvera.remotemediaclient

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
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

/**
 * Polls the box every 5 s on dispatcher and emits each status (null when it could not be read),
 * until the collector stops.
 */
fun RemoteMediaClient.getStatus(dispatcher: CoroutineDispatcher): Flow<RemoteMediaClient.Status?> =
    channelFlow {
        while (isActive) {
            status(this@getStatus)
        }
    }.flowOn(dispatcher)
