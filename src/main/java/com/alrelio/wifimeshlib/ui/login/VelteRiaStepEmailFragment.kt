/*
 * Collects an email address, hands it to VelteRiaViewModel and moves on to the verification code
 * screen once the change succeeds. Typing in the field clears any field error, and the keyboard
 * done action and the next button both go through submitEmail. Two LiveData streams report back.
 * One sets or clears the field error; the other navigates on success and shows a snackbar on
 * error. The ViewModel is built by VelteRiaViewModelFactory and scoped to this fragment.
 */
package com.alrelio.wifimeshlib.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import app.access.ui.DoneActionListener
import app.access.ui.EventObserver
import app.velteria.VelteRiaViewModel
import app.velteria.VelteRiaViewModelFactory
import app.velteria.EmailCheck
import app.result2.Resource
import snackbars.showMessage
import snackbars.lazySnackbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

class VelteRiaStepEmailFragment : Fragment(R.layout.fragment_mesh_login_step_email) {
    /**
     * Created lazily on first access; the factory needs requireActivity(), so this must not be
     * read before the fragment is attached.
     */
    val viewModel: VelteRiaViewModel by viewModels {
        VelteRiaViewModelFactory(requireActivity().application, VelteRiaManager2.getInstance(requireActivity().applicationContext))
    }
    val snackbar: Snackbar by lazySnackbar()
    /**
     * These lateinit views are assigned in onViewCreated; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var emailEditText: TextInputEditText
    lateinit var buttonNext: Button
    lateinit var emailInputLayout: TextInputLayout

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        emailEditText = view.findViewById(R.id.email)
        buttonNext = view.findViewById(R.id.next)
        emailInputLayout = view.findViewById(R.id.email_input_layout)
        emailEditText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?, start: Int, before: Int, count: Int
            ) {
                // Any edit drops the error set by the state observer, so an old message does not
                // stay while the user corrects the address.
                emailInputLayout.setError(null)
            }
        })
        // The done action and the button share submitEmail, so both send the same value.
        emailEditText.setOnEditorActionListener(DoneActionListener(emailEditText) { submitEmail() })

        buttonNext.setOnClickListener {
            submitEmail()
        }

        // Accepted clears the field error, Invalid shows the invalid-email message and AlreadySet
        // the already-set message. Any other value leaves the field unchanged.
        viewModel.emailInputStateLiveData.observe(viewLifecycleOwner, EventObserver {
            if (it == EmailCheck.Accepted.INSTANCE) {
                emailInputLayout.setError(null)
            } else if (it == EmailCheck.Invalid.INSTANCE) {
                emailInputLayout.setError(getString(R.string.s_mesh_invalid_email_error_message))
            } else if (it == EmailCheck.AlreadySet.INSTANCE) {
                emailInputLayout.setError(getString(R.string.s_mesh_email_already_set_error_message))
            }
        })

        viewModel.changeEmailStatusLiveData.observe(viewLifecycleOwner) {
            // Loading does nothing here, so the field and button stay enabled while the request
            // runs.
            when (it) {
                is Resource.Loading -> {
                    // no-op
                }
                is Resource.Success -> {
                    // LiveData redelivers its last value to a new observer, so navigation runs
                    // only when getContentIfNotHandled returns content.
                    it.data?.getContentIfNotHandled()?.let {
                        val destination: Int = R.id.action_first_login_step_email_fragment_to_first_login_step_email_verification_code_fragment
                        findNavController().navigate(ActionOnlyNavDirections(destination))
                    }
                }
                is Resource.Error -> {
                    // The message shown comes from the error's extra.
                    snackbar.showMessage(it.extra)
                }
            }
        }
    }

    fun submitEmail() {
        // Null text becomes an empty string, and no checking is done here before the ViewModel
        // call.
        val email = emailEditText.text?.toString() ?: ""
        viewModel.changeEmail(email)
    }
}
