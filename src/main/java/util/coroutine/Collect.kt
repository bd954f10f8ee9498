package util.coroutine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects [flow] and runs [action] on each value; a newer value cancels the action still running
 * for the previous one (kotlinx's collectLatest).
 */
suspend fun <T> collectOn(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collectLatest(action)

@JvmName("collectOnFlow")
suspend fun <T> Flow<T>.collectOn(action: suspend (T) -> Unit) = collectLatest(action)
