/*
 * Takes the verification code for an email change and submits it to the VelteRiaViewModel shared
 * with MeshChangeEmailFragment. The keyboard done action and the verification button both call
 * checkEmailVerificationCode with the typed text. verificationCodeStatusLiveData reports the
 * check: it disables the controls while loading, and on success hides the button and shows a short
 * snackbar. verificationCodeStateLiveData can also flag the code, and a No choice shows the
 * invalid-code error. Dismissing the success snackbar triggers snackbarCallback, which navigates
 * away from the flow.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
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
import app.access.ui.MeshBaseFragment
import util.coroutine.CoroutineUtilsKt.Companion.sharedState
import util.coroutine.CoroutineUtilsKt.Companion.baseUrl
import app.velteria.ConfirmationChoice
import app.velteria.VelteRiaViewModel
import app.velteria.VelteRiaViewModelFactory
import app.result2.Resource
import snackbars.lazySnackbar

class MeshChangeEmailVerificationCodeFragment :
    MeshBaseFragment(R.layout.fragment_mesh_change_email_verification_code) {

    /**
     * Activity-scoped, so this is the same VelteRiaViewModel instance as on
     * MeshChangeEmailFragment.
     */
    private val viewModel: VelteRiaViewModel by activityViewModels {
        // Matches the factory in MeshChangeEmailFragment, so the view model is built the same way
        // whichever screen is opened first in the activity.
        VelteRiaViewModelFactory(
            requireActivity().application,
            VelteRiaManager2.getInstance(requireActivity().applicationContext, sharedState, baseUrl)
        )
    }

    private val snackbar: Snackbar by lazySnackbar()

    /**
     * Bound in onViewCreated; reading these lateinit views before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var input: TextInputEditText

    private lateinit var inputLayout: TextInputLayout

    private lateinit var verificationButton: Button

    override fun isMeshDashboard(): Boolean {
        return true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        input = view.findViewById(R.id.input)
        inputLayout = view.findViewById(R.id.input_layout)
        verificationButton = view.findViewById(R.id.verification_button)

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
                    // Editing clears the invalid-code error so it doesn't stay on screen while the
                    // user corrects the code.
                    inputLayout.error = null
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
        )

        input.setOnEditorActionListener(
            DoneActionListener(input, ::submitCode)
        )
        verificationButton.setOnClickListener {
            submitCode()
        }

        viewModel.verificationCodeStatusLiveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    // Locks the field and the button during the check to block duplicate
                    // submissions.
                    DeviceViewUtils.setItemsEnabled(
                        listOf(inputLayout, verificationButton),
                        false
                    )
                }

                is Resource.Success -> {
                    // Runs only when getContentIfNotHandled returns content; the field stays
                    // disabled from the Loading state.
                    resource.data?.getContentIfNotHandled()?.let {
                        // Hiding the button keeps the code from being submitted again while the
                        // success message is showing.
                        verificationButton.visibility = View.GONE
                        // Navigation waits for snackbarCallback's onDismissed, so the message
                        // shows for LENGTH_SHORT, or less if the user dismisses it sooner, before
                        // the screen is left.
                        snackbar
                            .setText(R.string.s_mesh_email_change_success_message)
                            .setDuration(Snackbar.LENGTH_SHORT)
                            .addCallback(snackbarCallback)
                            .show()
                    }
                }

                is Resource.Error -> {
                    DeviceViewUtils.setItemsEnabled(
                        listOf(
                            inputLayout,
                            verificationButton
                        ),
                        true
                    )
                    // Every failed check is shown as an invalid code, whatever the error was.
                    inputLayout.error =
                        getString(R.string.s_mesh_invalid_confirmation_code_error_message)
                }
            }
        }

        // Gives a second path to the same invalid-code message: No re-enables the input and sets
        // the error, while Yes changes nothing in this observer.
        viewModel.verificationCodeStateLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { choice ->
                when (choice) {
                    ConfirmationChoice.No.INSTANCE -> {
                        DeviceViewUtils.setItemsEnabled(
                            listOf(
                                inputLayout,
                                verificationButton
                            ),
                            true
                        )
                        inputLayout.error =
                            getString(R.string.s_mesh_invalid_confirmation_code_error_message)
                    }

                    ConfirmationChoice.Yes.INSTANCE -> {
                    }
                }
            }
        }
    }

    private fun submitCode() {
        // An empty string stands in for a null Editable.
        viewModel.checkEmailVerificationCode(input.text?.toString() ?: "")
    }

    // Leaves the email change flow once the success message has been dismissed.
    private val snackbarCallback =
        object : Snackbar.Callback() {
            fun onSnackbarDismissed() {
                // Removing itself first stops later dismissals of this snackbar from running the
                // navigation again.
                snackbar.removeCallback(this)
                // The snackbar can be dismissed after the user has already left this screen; the
                // check skips navigation once the fragment is no longer attached.
                if (!isAdded) {
                    return
                }
                // Uses the action named for popping up to and including MeshChangeEmailFragment;
                // the destination it lands on is set in the navigation graph.
                this@MeshChangeEmailVerificationCodeFragment
                    .findNavController()
                    .navigate(
                        ActionOnlyNavDirections(
                            R.id.action_meshChangeEmailVerificationCodeFragment_pop_including_meshChangeEmailFragment
                        )
                    )
            }

            // Every kind of dismissal, whether swipe, timeout or action, leads to the same
            // navigation, because event is ignored.
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                onSnackbarDismissed()
            }
        }
}
