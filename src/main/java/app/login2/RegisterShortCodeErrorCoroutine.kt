/*
 * Shows each non-null event message in the info text; every emission hides the spinner.
 */
package app.login2

import util.coroutine.collectOn

suspend fun ShortCodeFragment.registerShortCodeErrorCoroutine() {
    viewModel.eventsFlow.collectOn { message ->
        message?.apply {
            infoTextView.text = this
        }

        setProgressVisible(false)
    }
}
