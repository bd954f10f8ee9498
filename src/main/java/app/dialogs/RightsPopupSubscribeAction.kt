/*
 * Starts a subscribe flow by marking the registration provider's token as missing, then requesting
 * a fresh token through that provider.
 */
package app.dialogs

import app.auth.api.AuthHelper
import app.auth.api.BasicAuthManagementProvider
import app.auth.api.RegistrationManager

class RightsPopupSubscribeAction {

    suspend operator fun invoke() {
        val authManagementProvider: BasicAuthManagementProvider<*> =
            RegistrationManager.getInstance().authManagementProvider
        authManagementProvider.onTokenMissing()
        AuthHelper.instance.getToken(authManagementProvider)
    }
}
