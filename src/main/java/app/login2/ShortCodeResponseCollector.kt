/*
 * Makes a single request for a short code's response data. It publishes the body into
 * expirationState, or the failure's exception message into eventsState.
 */
package app.login2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.result.ApiOutcome
import com.alrelio.diamondcore.auth.ShortCodeData

class ShortCodeResponseCollector(
    private val viewModel: ShortCodeViewModel,
    private val data: ShortCodeData
) {
    /** Polls once for the code's response, on the IO dispatcher in the view model's scope. */
    fun launch(): Job = viewModel.viewModelScope.launch(Dispatchers.IO) { collect() }

    suspend fun collect() {
        // Called directly, this runs on the caller's dispatcher; launch moves it to
        // Dispatchers.IO. A null response stores null in expirationState.
        when (val outcome = viewModel.repository.getResponseData(data)) {
            is ApiOutcome.Success -> {
                viewModel.expirationState.value = outcome.response?.body()
                viewModel.eventsState.emit(null)
            }

            is ApiOutcome.Failure -> {
                viewModel.eventsState.emit(outcome.error.exception.message)
            }
        }
    }
}
