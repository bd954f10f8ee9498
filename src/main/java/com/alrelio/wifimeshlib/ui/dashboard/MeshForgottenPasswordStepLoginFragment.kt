/*
 * Collects a username, asks the shared view model to send a password-reset code for it, and moves
 * to the password step once the request succeeds. Both the next button and the keyboard action
 * call submitUsername, which hands the raw text to forgotPasswordSendCode. Results come back on
 * two LiveData streams: usernameCheckLiveData carries the verdict on the input itself, and
 * codeRequestStatusLiveData carries the request's progress. The field's error is cleared on every
 * edit, and the observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import app.access.ui.DoneActionListener
import app.access.ui.EventObserver
import app.access.ui.MeshBaseFragment
import app.velteria.VelteRiaViewModel
import app.velteria.VelteRiaViewModelFactory
import app.velteria.UsernameCheck
import app.navigation.LoginToForgottenPasswordStepAction
import app.resources7.LayoutIds
import app.resources7.ResourceIds2
import app.resources7.StringResources
import app.result2.Resource
import snackbars.lazySnackbar
import snackbars.showMessage
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import util.coroutine.CoroutineUtilsKt.Companion.baseUrl
import util.coroutine.CoroutineUtilsKt.Companion.sharedState

class MeshForgottenPasswordStepLoginFragment :
    MeshBaseFragment(LayoutIds.fragment_mesh_forgotten_password_step_login) {

    /**
     * Scoped to the activity's ViewModelStore, so fragments of this activity that use the same
     * scoping share one VelteRiaViewModel. The factory lambda runs only when the store holds no
     * instance yet.
     */
    private val viewModelLazy =
        createViewModelLazy(
            VelteRiaViewModel::class,
            {
                requireActivity().viewModelStore
            },
            {
                // The factory pairs the application with the VelteRiaManager2 instance obtained
                // from the application context, sharedState and baseUrl, which is the same
                // construction the password step uses.
                VelteRiaViewModelFactory(requireActivity().application,
                    VelteRiaManager2.getInstance(
                        requireActivity().applicationContext, sharedState, baseUrl
                    ))
            })
    /**
     * The first read forces the lazy, which happens in onViewCreated; because the lambdas call
     * requireActivity, reading it before the fragment is attached throws IllegalStateException.
     */
    private val viewModel: VelteRiaViewModel
        get() = viewModelLazy.value
    val backEnabled = true

    /**
     * These are bound in onViewCreated, and reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nextButton: Button
    private lateinit var inputEditText: TextInputEditText
    private lateinit var inputLayout: TextInputLayout
    private val snackbar: Snackbar by lazySnackbar()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view) {
            inputEditText = findViewById(ResourceIds2.input)
            inputLayout = findViewById(ResourceIds2.input_layout)
            nextButton = findViewById(ResourceIds2.next)
            // Only onTextChanged does anything: any edit clears the error left by the last
            // username check, so a stale message disappears as soon as the user types.
            inputEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?,
                                               start: Int,
                                               count: Int,
                                               after: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence?,
                                           start: Int,
                                           before: Int,
                                           count: Int) {
                    inputLayout.error = null
                }

            })
            // submitUsername is the callback, so the keyboard action takes the same path as the
            // next button.
            inputEditText.setOnEditorActionListener(
                DoneActionListener(
                    inputEditText
                ) {
                    submitUsername()
                }
            )
            // CodeRequested changes nothing; Empty and NotFound both show the same invalid-username
            // message.
            viewModel.usernameCheckLiveData.observe(viewLifecycleOwner, EventObserver {
                when (it) {
                    UsernameCheck.CodeRequested.INSTANCE -> {

                    }
                    UsernameCheck.Empty.INSTANCE -> {
                        inputLayout.error =
                            getString(StringResources.s_mesh_invalid_username_error_message)
                    }
                    UsernameCheck.NotFound.INSTANCE -> {
                        inputLayout.error =
                            getString(StringResources.s_mesh_invalid_username_error_message)
                    }
                }
            })
            // Loading disables the input so the text cannot change while a request is running, and
            // Error enables it again and shows the extra text in the snackbar.
            viewModel.codeRequestStatusLiveData.observe(viewLifecycleOwner) {
                when (it) {
                    is Resource.Error -> {
                        inputLayout.isEnabled = true
                        snackbar.showMessage(it.extra)
                    }
                    is Resource.Loading -> {
                        inputLayout.isEnabled = false
                    }
                    is Resource.Success -> {
                        // Navigation happens only when getContentIfNotHandled returns content, and
                        // the username forwarded is the one carried in that content rather than
                        // the current field text.
                        it.data?.getContentIfNotHandled()?.let {
                            findNavController().navigate(
                                LoginToForgottenPasswordStepAction(it.username)
                            )
                        }
                    }
                }
            }
            nextButton.setOnClickListener {
                submitUsername()
            }
        }
    }

    /**
     * The text may be null and is passed on unchanged; the fragment does no checking itself and
     * reacts only through the two observers.
     */
    fun submitUsername() {
        viewModel.forgotPasswordSendCode(
            inputEditText.text?.toString())
    }

}
