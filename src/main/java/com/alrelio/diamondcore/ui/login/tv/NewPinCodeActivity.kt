/*
 * Shows a fading PinCodeFragment for entering a new PIN and hands the entered code back to the
 * caller as the activity result. Back presses reach handleBackPress through the listener
 * registered in onCreate.
 */
package com.alrelio.diamondcore.ui.login.tv

import android.content.Intent
import android.os.Bundle
import config.BackPressListener
import app.navigation2.NavigationActivity
import app.login2.PinCodeFragment
import res.R
import app.ui2.BackNavigable

class NewPinCodeActivity : NavigationActivity(), BackPressListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Routes back presses to handleBackPress.
        BackPressListener.register(this, this)
        setContentView(R.layout.new_pin_code_activity)
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out
            )
            add(
                R.id.container,
                PinCodeFragment(null, { pinCode: String ->
                    Intent().let {
                        // The caller has to check for RESULT_FIRST_USER and read the PIN under
                        // "new_pin_code_retrieved".
                        it.putExtra("new_pin_code_retrieved", pinCode)
                        setResult(RESULT_FIRST_USER, it)
                        finishAfterTransition()
                    }
                }, 3),
                PinCodeFragment::class.java.name
            )
        }.commit()
    }

    /**
     * If the topmost fragment cannot take the press, the activity finishes without setting a
     * result, so the caller receives RESULT_CANCELED.
     */
    override fun handleBackPress() {
        supportFragmentManager.fragments.lastOrNull().let { fragment ->
            if (fragment is BackNavigable) {
                if (fragment.canGoBack()) {
                    fragment.onBackPressed()
                    return
                }
            }
        }

        finishAfterTransition()
    }
}
