/*
 * Second reset step: it shows the username received as a navigation argument, takes a new password
 * twice and sends both entries to the shared view model for checking. The next button and the
 * keyboard action on the second field both call submitPasswords. The verdict arrives on
 * newPasswordCheckLiveData: Match navigates to code verification with the username and password,
 * and every other result sets an error on one of the two layouts. Each field's watcher clears only
 * its own layout's error. The navigation arguments must carry the username, since it is both shown
 * and forwarded.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.access.ui.DoneActionListener
import app.access.ui.EventObserver
import app.access.ui.MeshBaseFragment
import app.velteria.VelteRiaViewModel
import app.velteria.VelteRiaViewModelFactory
import app.velteria.PasswordCheckResult
import app.navigation.ActionPasswordToVerificationCode
import app.navigation.ForgottenPasswordStepPasswordFragmentArgs
import app.resources7.LayoutIds
import app.resources7.ResourceIds2
import app.resources7.StringResources
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import util.coroutine.CoroutineUtilsKt.Companion.baseUrl
import util.coroutine.CoroutineUtilsKt.Companion.sharedState

class MeshForgottenPasswordStepPasswordFragment :
    MeshBaseFragment(LayoutIds.fragment_mesh_forgotten_password_step_password) {

    /**
     * Uses the activity's ViewModelStore like the username step, so both share one
     * VelteRiaViewModel instance when hosted by the same activity.
     */
    private val viewModelLazy =
        createViewModelLazy(
            VelteRiaViewModel::class,
            {
                requireActivity().viewModelStore
            },
            {
                // With the same factory arguments as the username step, either fragment can create
                // the instance first, and the other then reuses it from the activity's store.
                VelteRiaViewModelFactory(requireActivity().application,
                    VelteRiaManager2.getInstance(
                        requireActivity().applicationContext, sharedState, baseUrl
                    ))
            })
    private val viewModel: VelteRiaViewModel
        get() = viewModelLazy.value

    /**
     * The delegate reads the fragment's arguments when first accessed in onViewCreated; the
     * Navigation library throws IllegalStateException there if the fragment has no arguments.
     */
    private val navArgs: ForgottenPasswordStepPasswordFragmentArgs by navArgs()
    val backEnabled = true

    /**
     * All of these are assigned in onViewCreated; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nextButton: Button
    private lateinit var input1: TextInputEditText
    private lateinit var input2: TextInputEditText
    private lateinit var inputLayout1: TextInputLayout
    private lateinit var inputLayout2: TextInputLayout
    private lateinit var usernameView: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view) {
            usernameView = findViewById(ResourceIds2.username)
            input1 = findViewById(ResourceIds2.input1)
            input2 = findViewById(ResourceIds2.input2)
            nextButton = findViewById(ResourceIds2.next)
            inputLayout1 = findViewById(ResourceIds2.input_layout1)
            inputLayout2 = findViewById(ResourceIds2.input_layout2)
            // The username is only displayed here, and the same navArgs value is passed on when
            // the passwords match.
            usernameView.text = navArgs.username
            // This clears inputLayout1 only, so an error on the second field stays until that
            // field is edited too.
            input1.addTextChangedListener(object : TextWatcher {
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
                    inputLayout1.error = null
                }

            })
            // This is the same pattern for the second field, clearing inputLayout2 only.
            input2.addTextChangedListener(object : TextWatcher {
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
                    inputLayout2.error = null
                }

            })
            // Only the second field gets the keyboard submit action; the first field has no editor
            // action listener here.
            input2.setOnEditorActionListener(
                DoneActionListener(
                    input2
                ) {
                    submitPasswords()
                }
            )
            nextButton.setOnClickListener {
                submitPasswords()
            }
            // Empty marks the first field, while Blank, TooShort and Mismatch mark the second.
            // Mismatch uses its own message, and the other three share the invalid-password
            // message.
            viewModel.newPasswordCheckLiveData.observe(viewLifecycleOwner, EventObserver {
                when (it) {
                    PasswordCheckResult.Match.INSTANCE -> {
                        // The password is read from input2 when the Match event is handled, not
                        // taken from the event, so it is whatever that field holds at that moment.
                        findNavController().navigate(
                            ActionPasswordToVerificationCode(
                                navArgs.username, input2.text?.toString())
                        )
                    }
                    // This error goes to inputLayout1 and is cleared only by editing input1.
                    PasswordCheckResult.Empty.INSTANCE -> {
                        inputLayout1.error =
                            getString(StringResources.s_mesh_invalid_password_message)
                    }
                    PasswordCheckResult.Blank.INSTANCE -> {
                        inputLayout2.error =
                            getString(StringResources.s_mesh_invalid_password_message)
                    }
                    PasswordCheckResult.TooShort.INSTANCE -> {
                        inputLayout2.error =
                            getString(StringResources.s_mesh_invalid_password_message)
                    }
                    // If the two entries differ, the error goes on the confirmation layout, so the
                    // first entry is left unmarked.
                    PasswordCheckResult.Mismatch.INSTANCE -> {
                        inputLayout2.error =
                            getString(StringResources.s_mesh_not_same_password_error_message)
                    }
                }
            })
        }
    }

    /**
     * Either text may be null. Comparison and length checks are left to the view model, whose
     * verdict comes back through newPasswordCheckLiveData.
     */
    private fun submitPasswords() {
        viewModel.forgotPasswordCheckPasswords(
            input1.text?.toString(),
            input2.text?.toString())
    }

}
