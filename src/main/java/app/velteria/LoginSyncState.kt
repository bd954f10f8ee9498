/*
 * Calls the manager's login on the caller's dispatcher, without switching context, returning its
 * nullable result.
 */
package app.velteria

import com.alrelio.wifimeshlib.login.VelteRiaManager2

suspend fun loginSync(
        viewModel: VelteRiaViewModel,
        username: String,
        password: String
): VelteRiaManager2.LoginResult? {
    return viewModel.velteRiaManager.login(username, password)
}
