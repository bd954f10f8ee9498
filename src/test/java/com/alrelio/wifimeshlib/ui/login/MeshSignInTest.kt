/*
 * Runs the dashboard's sign-in flows against the backend rule's server. openSignIn reaches the
 * credentials step, type fills fields by id, and each test taps next or done and then waits on the
 * navigation destination before the following step. Codes the flows need are read by mailedCode
 * from the server's "mesh_codes" data, so no code is guessed. Success is checked by the logged-in
 * group turning visible, by the username held in the manager's stored credentials, and, after a
 * reset, by a fresh manager logging in with the new password.
 */
package com.alrelio.wifimeshlib.ui.login

import android.view.View
import android.widget.EditText
import com.alrelio.diamondcore.base.BackendServerRule
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import com.alrelio.wifimeshlib.login.VelteRiaManager2.LoginResult
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivity
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.clickOn
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.currentDestination
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.idleUntil
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.openDashboard
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.shows
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.tap
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.alrelio.diamondcore.base.NewProcessTestRunner

/**
 * J54: signing in from the dashboard's sign-in entry keeps the account, not in clear, for silent logins and shows the
 * network; a forgotten password is reset with the mailed code; a first login sets a new password and verifies the
 * e-mail.
 */
@RunWith(NewProcessTestRunner::class)
class MeshSignInTest {
    @get:Rule
    val backend = BackendServerRule()

    @Test
    fun signInReturnsToTheDashboardSignedIn() {
        val activity = openSignIn()
        type(activity, R.id.username, "mesh@example.com")
        type(activity, R.id.password, "Mesh-pass1")
        tap(activity.requireViewById(R.id.next))
        idleUntil { activity.findViewById<View>(R.id.logged_in_group)?.visibility == View.VISIBLE }

        assertEquals(R.id.mesh_dash_board_fragment, currentDestination(activity))
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.logged_in_group).visibility)
        // A null result from loadCredentials makes the safe call give null, which fails the
        // equality instead of throwing.
        assertEquals("mesh@example.com", VelteRiaManager2.getInstance(activity).loadCredentials()?.username)
        // Joins every value kept in the "mesh" shared preferences into one string and checks the
        // typed password does not occur in it. This proves no stored value holds the password as
        // plain text.
        assertFalse(activity.getSharedPreferences("mesh", 0).all.values.joinToString().contains("Mesh-pass1"))
    }

    @Test
    fun forgottenPasswordIsResetWithTheMailedCode() {
        val activity = openSignIn()
        clickOn(activity, "Forgotten password")
        idleUntil { currentDestination(activity) == R.id.login_forgotten_password }
        type(activity, R.id.input, "mesh@example.com")
        tap(activity.requireViewById(R.id.next))
        idleUntil { currentDestination(activity) == R.id.meshForgottenPasswordStepPasswordFragment }
        // Both fields get the same new password. The login at the end of the test uses it to prove
        // the reset reached the backend.
        type(activity, R.id.input1, "Mesh-pass7")
        type(activity, R.id.input2, "Mesh-pass7")
        tap(activity.requireViewById(R.id.next))
        idleUntil { currentDestination(activity) == R.id.meshForgottenPasswordStepVerificationCodeFragment }
        // The verification step shows the address the code went to.
        assertEquals(true, shows(activity, "mesh@example.com"))

        // mailedCode throws on a missing entry, so it is called only once the step after the code
        // request has been reached.
        type(activity, R.id.input, mailedCode("mesh@example.com"))
        tap(activity.requireViewById(R.id.next))
        idleUntil { activity.findViewById<View>(R.id.logged_in_group)?.visibility == View.VISIBLE }
        assertEquals(R.id.mesh_dash_board_fragment, currentDestination(activity))
        // A second manager, with its own OkHttpClient and the server's "mesh" base URL, logs in
        // without any of the activity's state. Its success shows the backend itself now accepts
        // "Mesh-pass7". The result is compared by equality with LoginSuccess(true).
        val another = VelteRiaManager2(activity.applicationContext, OkHttpClient(), backend.server().baseUrl + "mesh")
        assertEquals(LoginResult.LoginSuccess(true), runBlocking { another.login("mesh@example.com", "Mesh-pass7") })
    }

    /** A wrong e-mail code is told under the field (the backend's badRequest); the mailed one ends the first login. */
    @Test
    fun firstLoginSetsAPasswordAndVerifiesTheEmail() {
        val activity = openSignIn()
        type(activity, R.id.username, "new@example.com")
        type(activity, R.id.password, "First-pass1")
        tap(activity.requireViewById(R.id.next))
        // This account's first credentials lead to the new-password step instead of the dashboard.
        idleUntil { currentDestination(activity) == R.id.velteRiaStepNewPasswordFragment }
        type(activity, R.id.new_password_input_1, "Second-pass2")
        type(activity, R.id.new_password_input_2, "Second-pass2")
        tap(activity.requireViewById(R.id.next))
        idleUntil { currentDestination(activity) == R.id.first_login_step_email_fragment }
        type(activity, R.id.email, "new@example.com")
        tap(activity.requireViewById(R.id.next))
        idleUntil { currentDestination(activity) == R.id.first_login_step_email_verification_code_fragment }

        // "wrong" is not the mailed code, so done must leave the flow on this step with an error
        // set on the field's layout.
        type(activity, R.id.email_verification_code, "wrong")
        tap(activity.requireViewById(R.id.done))
        val field = activity.requireViewById<TextInputLayout>(R.id.email_verification_code_input_layout)
        // Waits for any error on the layout, then requires exactly the invalid confirmation code
        // message.
        idleUntil { field.error != null }
        assertEquals(activity.getString(R.string.s_mesh_invalid_confirmation_code_error_message), field.error)

        // setText replaces the wrong code, so only the mailed one is sent with the second done.
        type(activity, R.id.email_verification_code, mailedCode("new@example.com"))
        tap(activity.requireViewById(R.id.done))
        idleUntil { activity.findViewById<View>(R.id.logged_in_group)?.visibility == View.VISIBLE }
        assertEquals(R.id.mesh_dash_board_fragment, currentDestination(activity))
        assertEquals("new@example.com", VelteRiaManager2.getInstance(activity).loadCredentials()?.username)
    }

    /** The dashboard's sign-in entry, as a user without a mesh session opens it. */
    private fun openSignIn(): MeshDashBoardActivity {
        val activity = openDashboard(onboardingShown = true)
        idleUntil { shows(activity, "Connect my account") }
        clickOn(activity, "Connect my account")
        idleUntil { currentDestination(activity) == R.id.first_login_step_credentials_fragment }
        return activity
    }

    /** The code the stand-in "mailed" to the user. */
    private fun mailedCode(username: String): String = backend.server().data<Map<String, String>>("mesh_codes")[username]!!

    /**
     * Fails with "field not shown" when the field is not visible. A step that has not appeared yet
     * therefore fails here rather than silently filling a hidden view. setText replaces any
     * earlier content.
     */
    private fun type(activity: MeshDashBoardActivity, id: Int, text: String) {
        val field = activity.requireViewById<EditText>(id)
        check(field.isShown) { "field not shown" }
        field.setText(text)
    }
}
