/*
 * Starts a guest registration on behalf of the onboarding fragment and, when registration reports
 * start or failure, hides its loading indicators on the UI thread.
 */
package app.login

import app.auth.api.GuestRegistration

object StartGuestRegistrationCoroutine {

    class GuestRegistrationCallback(private val fragment: OnBoardingFragment) :
        app.auth.api.GuestRegistrationCallback {

        override fun onSuccess() {
        }

        override fun onFailure(message: String?, errorCode: String?) {
            // Failure and start both switch to the UI thread before touching views; success does
            // nothing here.
            fragment.activity?.runOnUiThread {
                OnBoardingFragment.hideLoading(fragment)
            }
        }

        override fun onStarted() {
            fragment.activity?.runOnUiThread {
                OnBoardingFragment.hideLoading(fragment)
            }
        }

    }


    /**
     * Returns without starting when the fragment is detached and has no context; the callback
     * keeps a reference to the fragment.
     */
    suspend fun run(fragment: OnBoardingFragment) {
        val ctx = fragment.context ?: return
        GuestRegistration.start(ctx, GuestRegistrationCallback(fragment))
    }
}
