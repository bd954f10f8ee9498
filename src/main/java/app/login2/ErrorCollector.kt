/*
 * Turns each non-null error from the view model's error flow into a dialog, then hides the
 * fragment's progress and clears the cached registration. When the exception has no message, a
 * generic string resource is shown.
 */
package app.login2

import app.resources4.StringResources
import app.ui2.AppDialogBuilder
import util.coroutine.collectOn

class ErrorCollector(private val fragment: DeleteDeviceFragment) {

    suspend fun collect() {
        collectOn(fragment.viewModel.errorEventsFlow) { apiError ->
            apiError?.let { error ->
                // Prepare error message
                val errorMessage = error.exception.message
                    ?: fragment.getString(StringResources.s_error_generic)

                // Show error dialog
                AppDialogBuilder(fragment.requireContext()).apply {
                    // Cancel is disabled, so the dialog closes through its OK button, which is
                    // given a null handler.
                    disableCancel()
                    setMessageText(errorMessage)
                    withOkButton(null)
                    show()
                }

                // Update loading state
                fragment.apply {
                    this.setProgressVisible(false)
                    viewModel.clearCachedRegistration()
                }
            }
        }
    }
}
