/*
 * Collects a new password twice during a first-login flow and hands it to the activity-scoped view
 * model. It sends the reset token, username and old password from the navigation arguments along
 * with both typed entries. It reacts through three LiveData streams: per-check validation results
 * mark the matching input, password-change status reports errors, and a silent-login result picks
 * the next screen. Views and listeners are bound in onViewCreated. Submitting by button or
 * keyboard action both go through submitNewPassword.
 */
package com.alrelio.wifimeshlib.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.access.ui.DoneActionListener
import app.access.ui.Event
import app.access.ui.EventObserver
import app.velteria.FirstLoginPasswordCheck
import app.velteria.VelteRiaStepNewPasswordFragmentArgs
import app.velteria.VelteRiaViewModel
import app.result2.Resource
import snackbars.showMessage
import snackbars.lazySnackbar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.login.VelteRiaManager2

class VelteRiaStepNewPasswordFragment : Fragment(R.layout.fragment_mesh_login_step_new_password) {
    /**
     * These lateinit view fields are set only in onViewCreated, so reading them before the view
     * exists throws.
     */
    lateinit var newPasswordInput1: TextInputEditText
    lateinit var newPasswordInput2: TextInputEditText
    lateinit var newPasswordInputLayout1: TextInputLayout
    lateinit var newPasswordInputLayout2: TextInputLayout
    lateinit var buttonNext: Button

    val navArgs: VelteRiaStepNewPasswordFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so its LiveData outlives this fragment's view and may already hold a
     * value when observing starts.
     */
    val viewModel: VelteRiaViewModel by activityViewModels()
    private val snackbar: Snackbar by lazySnackbar()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        newPasswordInput1 = view.findViewById(R.id.new_password_input_1)
        newPasswordInput2 = view.findViewById(R.id.new_password_input_2)
        newPasswordInputLayout1 = view.findViewById(R.id.new_password_input_layout_1)
        newPasswordInputLayout2 = view.findViewById(R.id.new_password_input_layout_2)
        buttonNext = view.findViewById(R.id.next)

        newPasswordInput1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Any edit clears this field's error, so a validation message stays only until the
            // user changes the text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                newPasswordInputLayout1.error = null
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        newPasswordInput2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                newPasswordInputLayout2.error = null
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // The keyboard action on the second field submits exactly as the Next button does.
        newPasswordInput2.setOnEditorActionListener(DoneActionListener(newPasswordInput2) {
            submitNewPassword()
        })

        buttonNext.setOnClickListener {
            submitNewPassword()
        }

        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // so they never touch the stale view fields.
        viewModel.firstLoginPasswordCheckLiveData.observe(viewLifecycleOwner, EventObserver<FirstLoginPasswordCheck> { passwordCheck ->
            when (passwordCheck) {
                // Idle and any unlisted check leave the fields unchanged. Empty and Invalid mark
                // the first field, while Blank, TooShort and Mismatch mark the second.
                FirstLoginPasswordCheck.Idle.INSTANCE -> Unit
                FirstLoginPasswordCheck.Empty.INSTANCE -> {
                    newPasswordInputLayout1.error = getString(R.string.s_mesh_fill_in_all_fields_error_message)
                }
                FirstLoginPasswordCheck.Blank.INSTANCE -> {
                    newPasswordInputLayout2.error = getString(R.string.s_mesh_fill_in_all_fields_error_message)
                }
                FirstLoginPasswordCheck.TooShort.INSTANCE -> {
                    newPasswordInputLayout2.error = getString(R.string.s_mesh_inappropriate_password_error_message)
                }
                FirstLoginPasswordCheck.Invalid.INSTANCE -> {
                    newPasswordInputLayout1.error = getString(R.string.s_mesh_invalid_password_message)
                }
                FirstLoginPasswordCheck.Mismatch.INSTANCE -> {
                    newPasswordInputLayout2.error = getString(R.string.s_mesh_not_same_password_error_message)
                }
                else -> Unit
            }
        })

        viewModel.passwordChangeStatusLiveData.observe(viewLifecycleOwner,
            Observer(this::showPasswordChangeStatus))

        viewModel.silentLoginLiveData.observe(viewLifecycleOwner,
            Observer(this::getLastSilentLogin))
    }

    /**
     * A null event, or one whose content is already handled, returns without acting. LoginSuccess
     * goes to the dashboard when emailVerified is true and otherwise to the email step.
     * NoCredentials also goes to the dashboard. Error shows its extra, and any other result shows
     * a message with null.
     */
    private fun getLastSilentLogin(event: Event<VelteRiaManager2.LoginResult>?) {
        val result = event?.getContentIfNotHandled() ?: return
        if (result is VelteRiaManager2.LoginResult.LoginSuccess) {
            if (result.emailVerified) {
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_velteRiaStepNewPasswordFragment_to_nav_graph_dash_board))
            } else {
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_velteRiaStepNewPasswordFragment_to_first_login_step_email_fragment))
            }
        } else if (result == VelteRiaManager2.LoginResult.NoCredentials) {
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_velteRiaStepNewPasswordFragment_to_nav_graph_dash_board))
        } else if (result is VelteRiaManager2.LoginResult.Error) {
            snackbar.showMessage(result.extra)
        } else {
            snackbar.showMessage(null)
        }
    }

    /**
     * Only Error produces feedback here. Loading and Success do nothing, so this method never
     * navigates or shows progress.
     */
    private fun showPasswordChangeStatus(result: Resource<*>?) {
        when (result) {
            is Resource.Loading -> {}
            is Resource.Success -> {}
            is Resource.Error -> {
                snackbar.showMessage(result.extra)
            }
            else -> {}
        }
    }

    /**
     * The fragment does no checking of its own and passes both entries as raw strings, which are
     * null when the text is null. Any outcome reaches the user only through the LiveData observed
     * in onViewCreated.
     */
    fun submitNewPassword() {
        with(viewModel) {
            with(navArgs) {
                changePasswordFromFirstLogin(
                    resetToken,
                    username,
                    oldPassword,
                    newPasswordInput1.text?.toString(),
                    newPasswordInput2.text?.toString()
                )
            }
        }
    }
}
