/*
 * Hosts the PIN change screen and, through the handler installed in onCreate, sends each back
 * press to the topmost fragment when it is BackNavigable and can go back; otherwise the activity
 * closes.
 */
package com.alrelio.diamondcore.ui.login.tv

import android.os.Bundle
import input.BackPressHandler
import app.navigation2.NavigationActivity
import res.R
import app.ui2.BackNavigable

class ChangePinCodeActivity : NavigationActivity(R.layout.activity_change_pin_code), BackPressHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BackPressHandler.install(this, this)
    }

    override fun handleBack() {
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

    companion object
}
