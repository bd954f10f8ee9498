/*
 * Requests a short code from the view model's repository. It publishes either the response body
 * into shortCodeState or the failure's exception message into eventsState.
 */
package app.login2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.result.ApiOutcome
import com.alrelio.diamondcore.auth.ShortCodeBody

class ShortCodeLoader(
    private val viewModel: ShortCodeViewModel,
    private val body: ShortCodeBody
) {

    /**
     * Requests a new short code in the view model's scope.
     */
    fun launch(): Job = viewModel.viewModelScope.launch { load() }

    /**
     * Success sets the state before emitting null on eventsState. Failure leaves shortCodeState
     * unchanged, and it emits null if the exception has no message.
     */
    suspend fun load() {
        when (val outcome = viewModel.repository.getShortCode(body)) {
            is ApiOutcome.Success -> {
                viewModel.shortCodeState.value = outcome.response?.body()
                viewModel.eventsState.emit(null)
            }

            is ApiOutcome.Failure -> {
                viewModel.eventsState.emit(outcome.error.exception.message)
            }
        }
    }
}
