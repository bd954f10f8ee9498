/*
 * Lets the user enter a new email address for the account and request a verification code for it.
 * The current email is read from the token of the shared VelteRiaViewModel's manager. The keyboard
 * done action and the get-code button both pass the typed text to viewModel.changeEmail. Two
 * LiveData streams report back. emailInputStateLiveData sets the field's error text, and
 * changeEmailStatusLiveData disables the controls while loading, opens the verification-code
 * screen on success, and re-enables them with a snackbar on error.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import app.access.ui.DeviceViewUtils
import app.access.ui.DoneActionListener
import app.access.ui.Event
import app.access.ui.EventObserver
import app.access.ui.MeshBaseFragment
import util.coroutine.CoroutineUtilsKt.Companion.sharedState
import util.coroutine.CoroutineUtilsKt.Companion.baseUrl
import app.velteria.VelteRiaViewModel
import app.velteria.VelteRiaViewModelFactory
import app.velteria.EmailCheck
import app.result2.Resource
import snackbars.lazySnackbar
import snackbars.showMessage

class MeshChangeEmailFragment :
    MeshBaseFragment(R.layout.fragment_mesh_change_email) {

    /**
     * Activity-scoped, so this screen and MeshChangeEmailVerificationCodeFragment get the same
     * VelteRiaViewModel; the factory runs only when the activity has none yet.
     */
    private val viewModel: VelteRiaViewModel by activityViewModels {
        // Passes the application context, which outlives this fragment, to
        // VelteRiaManager2.getInstance along with sharedState and baseUrl.
        VelteRiaViewModelFactory(
            requireActivity().application,
            VelteRiaManager2.getInstance(requireActivity().applicationContext, sharedState, baseUrl)
        )
    }

    private val snackbar: Snackbar by lazySnackbar()

    /**
     * These lateinit views are bound in onViewCreated; reading any of them before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var emailValue: TextView

    private lateinit var input: TextInputEditText

    private lateinit var iHaveCodeButton: Button

    private lateinit var getCodeButton: Button

    private lateinit var inputLayout: TextInputLayout

    override fun isMeshDashboard(): Boolean {
        return true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        emailValue = view.findViewById(R.id.email_value)
        input = view.findViewById(R.id.input)
        iHaveCodeButton = view.findViewById(R.id.i_have_code_button)
        getCodeButton = view.findViewById(R.id.get_code_button)
        inputLayout = view.findViewById(R.id.input_layout)

        val token = viewModel.velteRiaManager.token
        // token may be null, in which case the label gets null, which TextView shows as empty
        // text.
        emailValue.text = token?.email

        input.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Any edit clears the last error, so a stale invalid or already-set message
                    // doesn't linger while the user retypes.
                    inputLayout.error = null
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
        )
        // The keyboard's editor action submits through DoneActionListener, the same path the
        // get-code button takes.
        input.setOnEditorActionListener(DoneActionListener(input, ::submitEmail))
        // Goes straight to the code screen without requesting a new code, for a user who already
        // received one.
        iHaveCodeButton.setOnClickListener {
            findNavController()
                .navigate(R.id.action_meshChangeEmailFragment_to_meshChangeEmailVerificationCodeFragment)
        }
        getCodeButton.setOnClickListener { submitEmail() }
        viewModel.emailInputStateLiveData.observe(
            viewLifecycleOwner,
            EventObserver {
                // Accepted clears the error, Invalid means an invalid email, AlreadySet means the
                // email is already set.
                emailCheck ->
                when (emailCheck) {
                    EmailCheck.Accepted.INSTANCE -> {
                        inputLayout.error = null
                    }

                    EmailCheck.Invalid.INSTANCE -> {
                        inputLayout.error =
                            getString(R.string.s_mesh_invalid_email_error_message)
                    }

                    EmailCheck.AlreadySet.INSTANCE -> {
                        inputLayout.error =
                            getString(R.string.s_mesh_email_already_set_error_message)
                    }
                }
            }
        )
        viewModel.changeEmailStatusLiveData.observe(viewLifecycleOwner) {
                resource: Resource<Event<VelteRiaManager2.LoginResult>?> ->
            when (resource) {
                is Resource.Loading -> {
                    // Disables the field and both buttons while the request runs, so a second
                    // submit or an early jump to the code screen can't start; Success does not
                    // re-enable them.
                    DeviceViewUtils.setItemsEnabled(
                        listOf(
                            inputLayout,
                            iHaveCodeButton,
                            getCodeButton
                        ),
                        false
                    )
                }

                is Resource.Success -> {
                    // Navigates only when getContentIfNotHandled returns content; null data or a
                    // null result leaves the screen unchanged.
                    resource.data?.getContentIfNotHandled()?.let {
                        findNavController()
                            .navigate(
                                ActionOnlyNavDirections(
                                    R.id.action_meshChangeEmailFragment_to_meshChangeEmailVerificationCodeFragment
                                )
                            )
                    }
                }

                is Resource.Error -> {
                    // Re-enables the controls so the user can correct the address and try again.
                    DeviceViewUtils.setItemsEnabled(
                        listOf(
                            inputLayout,
                            iHaveCodeButton,
                            getCodeButton
                        ),
                        true
                    )
                    // The snackbar text comes from the Resource's extra field.
                    snackbar.showMessage(resource.extra)
                }
            }
        }
    }

    internal fun submitEmail() {
        // A null Editable is sent as an empty string; the outcome arrives later through the two
        // observers above, not as a return value.
        viewModel.changeEmail(input.text?.toString() ?: "")
    }
}
