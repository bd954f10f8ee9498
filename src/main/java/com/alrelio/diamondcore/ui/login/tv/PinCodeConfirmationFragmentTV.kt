/*
 * Fills in PinCodeFragment2's title and description and checks the entered code with
 * ParentalControl.
 */
package com.alrelio.diamondcore.ui.login.tv

import android.view.View
import app.authority.ParentalControl
import app.login2.PinCodeFragment
import app.login2.PinCodeFragment2
import res.R

/**
 * Asks for the current PIN code and, once it is verified, shows a fragment for entering the new one.
 */
class PinCodeConfirmationFragmentTV : PinCodeFragment2() {
    override val titleText: String
        get() = getString(R.string.s_pin_code_confirmation_title)
    override val descriptionText: String
        get() = getString(R.string.s_pin_code_confirmation_description)

    override fun submitPin(pinCode: String) {
        // On a match, a child PinCodeFragment takes over, and the activity closes once any code is
        // entered there.
        if (ParentalControl.INSTANCE.verifyPin(requireContext(), pinCode)) {
            showChildFragment(PinCodeFragment(null, { newPinCode: String ->
                requireActivity().finishAfterTransition()
            }, 3))
        } else {
            // On a mismatch the error text shows and the fields are cleared so the user can try
            // again.
            errorTextView.visibility = View.VISIBLE
            errorTextView.text = getString(R.string.s_pin_code_confirmation_error)
            clearPinFields(pinCodeContainer)
        }
    }
}
