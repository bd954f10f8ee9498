/*
 * Wraps an upstream flow so each value first runs a suspending side effect, then passes downstream
 * unchanged.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnEachFlow(
    val upstream: Flow<Any>,
    val transform: suspend (Any) -> Unit,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(object : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // The emit waits for transform, and a throw there stops collection.
                transform(value)
                collector.emit(value)
            }
        })
    }
}
