/*
 * Runs the login screen: on a fresh start it adds the onboarding fragment, then follows
 * LoginStateManager's state and error streams. A progress spinner and the action bar take turns on
 * screen. The screen closes when login completes, when the user is unregistered, or when an error
 * arrives. Activity results go to the AuthViewModel, which getAuthViewModel also exposes.
 */
package com.alrelio.diamondcore.ui.login

import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.viewModels
import login.AuthViewModel
import login.AuthViewModelOwner
import login.LoginState
import com.alrelio.diamondcore.login.LoginStateManager
import app.login.OnBoardingFragmentFactory
import app.navigation2.NavigationActivity
import androidx.fragment.app.Fragment
import app.login.OnBoardingFragment
import res.R
import app.util.setVisibleOrGone

class LoginActivity : NavigationActivity(R.layout.login_activity), AuthViewModelOwner {

    /**
     * Scoped to this activity, so it outlives configuration changes and every caller of
     * getAuthViewModel gets the same instance.
     */
    private val viewModel by viewModels<AuthViewModel>()
    override fun getAuthViewModel() = viewModel

    private val spinner by lazy { findViewById<ProgressBar>(R.id.spinner) }

    /**
     * The action bar hides while the spinner is visible, and hideProgress brings it back.
     */
    fun showProgress() {
        supportActionBar?.hide()
        spinner.setVisibleOrGone(true)
    }

    fun hideProgress() {
        spinner.setVisibleOrGone(false)
        supportActionBar?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Pass intent results to viewModel logic.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Close icon as the home button, no title.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.close0)
            setDisplayHomeAsUpEnabled(resources.getBoolean(R.bool.display_back_button))
            setDisplayShowTitleEnabled(false)
        }

        // Kept outside the observer so it lasts across emissions: a GUEST_COMPLETE followed by a
        // LOGIN_COMPLETE shows the logged-in toast, while a LOGIN_COMPLETE alone closes the screen
        // silently.
        var shouldDisplayWelcomeNote = false
        LoginStateManager.stateData.observe(this) { authState ->
            var shouldShowProgress = false
            var shouldShowUnauthorized = false
            when (authState) {
                LoginState.STOPPED -> {
                    shouldShowProgress = true
                }
                LoginState.UNREGISTERED -> {
                    shouldShowUnauthorized = true
                }
                LoginState.LOGIN_IN_PROGRESS -> {
                    shouldShowProgress = true
                }

                LoginState.GUEST_COMPLETE -> {
                    hideProgress()
                    shouldDisplayWelcomeNote = true
                }

                LoginState.LOGIN_COMPLETE -> {
                    // Get out of login activity - we authenticated
                    hideProgress()
                    if (shouldDisplayWelcomeNote) {
                        Toast.makeText(applicationContext, R.string.s_logged_in, Toast.LENGTH_SHORT).show()
                    }
                    supportFinishAfterTransition()
                }

                LoginState.LOGIN_ERROR -> {
                    hideProgress()
                }

                else -> {
                }
            }
            if (shouldShowProgress) showProgress()
            if (shouldShowUnauthorized) supportFinishAfterTransition()
        }

        LoginStateManager.errorData.observe(this) {
            // Returns early when contentIfNotHandled is null, so no toast is shown and the screen
            // stays open.
            val authError = it.contentIfNotHandled ?: return@observe
            // With code 42 the text is the generic error followed by " (42)"; with no code it is
            // the generic error alone.
            Toast.makeText(
                baseContext,
                authError.code?.let {
                    "%s (%s)".format(getText(R.string.s_error_generic), authError.code)
                } ?: getText(R.string.s_error_generic),
                Toast.LENGTH_LONG
            ).show()
            supportFinishAfterTransition()
        }

        // Only on a fresh start; after recreation the fragment manager restores the fragment, and
        // adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, OnBoardingFragmentFactory.INSTANCE.invoke() as Fragment, FRAGMENT_TAG_MAIN)
                .commit()
        }
    }

    companion object {
        private const val FRAGMENT_TAG_MAIN = "login"
    }
}
