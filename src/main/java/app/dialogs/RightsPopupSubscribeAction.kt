package app.dialogs

import app.auth.api.AuthManagementProvider
import app.auth.api.AlrelioAuth
import app.auth.api.RegistrationManager

class RightsPopupSubscribeAction {

    suspend operator fun invoke() {
        val authManagementProvider: AuthManagementProvider =
            RegistrationManager.Companion.getInstance().authManagementProvider
        // Runs before getToken, so the token request follows the provider's missing-token
        // handling.
        authManagementProvider.onTokenMissing()
        AlrelioAuth.getToken(authManagementProvider)
    }
}
