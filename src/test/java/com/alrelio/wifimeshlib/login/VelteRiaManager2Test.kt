/*
 * Each test builds one VelteRiaManager2 on the backend rule's base URL plus "mesh", so every call
 * in a test shares that manager's session. Success, error codes, the reset token and password
 * changes are all read back as LoginResult values.
 */
package com.alrelio.wifimeshlib.login

import com.alrelio.diamondcore.base.BackendServerRule
import com.alrelio.wifimeshlib.login.VelteRiaManager2.LoginResult
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J54: signing in to the mesh account, the first-time password, and a signed-in call with the token. */
@RunWith(RobolectricTestRunner::class)
class VelteRiaManager2Test {
    @get:Rule
    val backend = BackendServerRule(0)
    /**
     * Declared after backend, so backend is already assigned when its server's base URL is read
     * here.
     */
    private val manager = VelteRiaManager2(RuntimeEnvironment.getApplication(), OkHttpClient(), backend.server().baseUrl + "mesh")

    @Test
    fun signInStoresTheSessionThatSignedInCallsUse() = runBlocking {
        assertEquals(LoginResult.LoginSuccess(true), manager.login("mesh@example.com", "Mesh-pass1"))
        assertEquals("mesh@example.com", manager.token?.username)
        assertEquals(LoginResult.Changed, manager.changeUserPassword("Mesh-pass1", "Mesh-pass2"))
        // Expected to be LoginNotNeeded because login earlier in this test left a session in this
        // same manager.
        assertEquals(LoginResult.LoginNotNeeded, manager.silentLogin())
    }

    @Test
    fun wrongPasswordAndFirstLoginAreTold() = runBlocking {
        // A rejected password comes back as an Error carrying the server's code, not as an
        // exception.
        assertEquals(LoginResult.Error("WML011"), manager.login("mesh@example.com", "wrong"))
        val first = manager.login("new@example.com", "First-pass1")
        // The cast fails the test with ClassCastException if login returned any other result.
        val resetToken = (first as LoginResult.ResetPasswordNeeded).resetToken
        assertEquals(LoginResult.Changed, manager.changePasswordFirstTimeLogin(resetToken, "new@example.com", "Second-pass2"))
        // Signing in with the newly set password then succeeds, carrying false where the first
        // account's success carries true.
        assertEquals(LoginResult.LoginSuccess(false), manager.login("new@example.com", "Second-pass2"))
    }
}
