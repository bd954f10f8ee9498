/*
 * Takes the code sent for the email step, checks it through VelteRiaViewModel and navigates out of
 * the login steps on success. While a check is loading, the field and done button are disabled. An
 * error result re-enables them and shows a snackbar. A rejected code re-enables them and sets a
 * field error. Typing clears that error, and the keyboard done action and the button both call
 * submitCode.
 */
package com.alrelio.wifimeshlib.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.alrelio.wifimeshlib.R
import app.access.ui.DoneActionListener
import app.access.ui.DeviceViewUtils
import app.velteria.ConfirmationChoice
import app.velteria.VelteRiaViewModel
import app.result2.Resource
import snackbars.showMessage
import snackbars.lazySnackbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar

class VelteRiaStepEmailVerificationCodeFragment : Fragment(R.layout.fragment_mesh_login_step_email_verification_code) {
    /**
     * No factory is passed, so if this activity has no instance yet, the activity's default
     * ViewModel factory creates one; the instance lives as long as the activity.
     */
    val viewModel: VelteRiaViewModel by activityViewModels()
    val snackbar: Snackbar by lazySnackbar()
    lateinit var emailVerificationCode: TextInputEditText
    lateinit var buttonDone: Button
    lateinit var emailVerificationCodeInputLayout: TextInputLayout

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        emailVerificationCode = view.findViewById(R.id.email_verification_code)
        buttonDone = view.findViewById(R.id.done)
        emailVerificationCodeInputLayout = view.findViewById(R.id.email_verification_code_input_layout)
        emailVerificationCode.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?, start: Int, before: Int, count: Int
            ) {
                // Clears the invalid-code error from the No branch as soon as the user edits the
                // code.
                emailVerificationCodeInputLayout.setError(null)
            }
        })
        emailVerificationCode.setOnEditorActionListener(DoneActionListener(emailVerificationCode) {
            submitCode()
        })

        viewModel.verificationCodeStatusLiveData.observe(viewLifecycleOwner) { receiver ->
            when (receiver) {
                is Resource.Loading -> {
                    // Disabling both inputs blocks a second submission while a check is pending.
                    DeviceViewUtils.setItemsEnabled(listOf(emailVerificationCode, buttonDone), false)
                }
                is Resource.Success -> {
                    // Inputs are re-enabled and navigation runs only when getContentIfNotHandled
                    // returns content, so a redelivered success does not navigate twice.
                    receiver.data?.getContentIfNotHandled()?.let {
                        DeviceViewUtils.setItemsEnabled(listOf(emailVerificationCode, buttonDone), true)
                        findNavController().navigate(ActionOnlyNavDirections(R.id.action_first_login_step_email_verification_code_fragment_pop_including_first_login_step_credentials_fragment))
                    }
                }
                is Resource.Error -> {
                    // On failure the inputs are re-enabled so the user can retry, and the error's
                    // extra is shown.
                    DeviceViewUtils.setItemsEnabled(listOf(emailVerificationCode, buttonDone), true)

                    snackbar.showMessage(receiver.extra)
                }
            }
        }

        viewModel.verificationCodeStateLiveData.observe(viewLifecycleOwner) {
            // Each state event is acted on only if getContentIfNotHandled returns it.
            it.getContentIfNotHandled()?.also {
                when (it) {
                    // Yes needs no action here; leaving the screen is driven by the status stream.
                    ConfirmationChoice.Yes.INSTANCE -> {
                    }
                    ConfirmationChoice.No.INSTANCE -> {
                        // A rejected code may follow a Loading state that disabled the inputs, so
                        // they are enabled again before the error is shown.
                        DeviceViewUtils.setItemsEnabled(listOf(emailVerificationCode, buttonDone), true)

                        emailVerificationCodeInputLayout.setError(getString(R.string.s_mesh_invalid_confirmation_code_error_message))
                    }
                }
            }
        }

        buttonDone.setOnClickListener {
            submitCode()
        }
    }

    fun submitCode() {
        // The raw text is passed without trimming or checking.
        viewModel.checkEmailVerificationCode(emailVerificationCode.text.toString())
    }
}
