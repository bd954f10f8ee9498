/*
 * Stops a series schedule off the main thread and reloads the grouped items. It publishes Loading,
 * then the result or the caught error, as events on seriesStopResult.
 */
package app.lorrelio

import app.vellaro.NpvrManager
import app.result2.Resource
import app.ui2.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun NpvrViewModelBase.stopSeriesAsync(id: String) {
    // Setting value directly means callers must already be on the main thread.
    seriesStopResult.value = Event(Resource.Loading())
    seriesStopResult.value = try {
        withContext(Dispatchers.IO) {
            val result = NpvrManager.instance.stopSeriesScheduledEvent(id)
            getItemSource(true)
            Event(result)
        }
    } catch (ex: Exception) {
        Timber.e(ex)
        Event(Resource.Error(ex))
    }
}
