/*
 * Logs out by clearing the stored token and credentials on the IO dispatcher, then posting
 * NoCredentials to silentLoginResult.
 */
package app.velteria

import app.access.ui.Event
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

suspend fun logout(viewModel: VelteRiaViewModel) =
        with(viewModel) {
            try {
                // Reset before the IO work, so it stays false even if clearing storage throws.
                silentLoginRequested = false
                val result =
                        withContext(Dispatchers.IO) {
                            velteRiaManager.saveToken(null)
                            velteRiaManager.saveCredentials(null)
                            VelteRiaManager2.LoginResult.NoCredentials
                        }
                silentLoginResult.value = Event(result)
            } catch (e: Exception) {
                Logger2.e(e)
            }
        }
