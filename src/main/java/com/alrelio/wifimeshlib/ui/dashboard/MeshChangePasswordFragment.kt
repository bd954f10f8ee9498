/*
 * Collects the current password and a new password typed twice, hands them to a view model shared
 * with the activity, and reflects two streams from it back onto the form. Check results arrive as
 * events and put an error on one of the three input layouts; typing in a field clears that field's
 * error. Request status drives the rest of the form: loading disables it, an error re-enables it
 * and shows a long snackbar, and success hides the submit button and shows a short snackbar whose
 * dismissal pops this screen.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import androidx.fragment.app.activityViewModels
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import util.coroutine.CoroutineUtilsKt.Companion.baseUrl
import util.coroutine.CoroutineUtilsKt.Companion.sharedState
import snackbars.lazySnackbar
import androidx.navigation.ActionOnlyNavDirections
import app.velteria.PasswordChangeCheck
import app.velteria.VelteRiaViewModel
import app.velteria.VelteRiaViewModelFactory
import app.resources7.LayoutIds
import app.resources7.ResourceIds2
import app.resources7.StringResources
import app.access.ui.DeviceViewUtils
import app.access.ui.DoneActionListener
import app.access.ui.EventObserver
import app.access.ui.MeshBaseFragment
import androidx.navigation.fragment.NavHostFragment
import app.result2.Resource

class MeshChangePasswordFragment : MeshBaseFragment(LayoutIds.fragment_mesh_change_password) {

    override fun isMeshDashboard(): Boolean = true

    private lateinit var oldPasswordInput: TextInputEditText

    private lateinit var newPasswordInput1: TextInputEditText

    private lateinit var newPasswordInput2: TextInputEditText

    private lateinit var oldPasswordInputLayout: TextInputLayout

    private lateinit var newPasswordInputLayout1: TextInputLayout

    private lateinit var newPasswordInputLayout2: TextInputLayout

    private lateinit var submitButton: Button

    /**
     * Scoped to the activity, so the view model's state outlives this fragment; the factory runs
     * only when no instance exists yet and calls requireActivity, so the first access must come
     * after the fragment is attached.
     */
    private val viewModel: VelteRiaViewModel by activityViewModels {
        val application = requireActivity().application
        VelteRiaViewModelFactory(
            application,
            VelteRiaManager2.getInstance(
                requireActivity().applicationContext,
                sharedState,
                baseUrl
            )
        )
    }

    /**
     * Reads the fields at call time and may pass null text through; all checking happens in the
     * view model, which answers through the two live data streams observed below. The inputs are
     * lateinit, so this must not run before onViewCreated has bound them.
     */
    fun changePassword() {
        viewModel.changePassword(
            oldPasswordInput.text?.toString(),
            newPasswordInput1.text?.toString(),
            newPasswordInput2.text?.toString()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding must come first, because the listeners and observers set up below read these
        // fields.
        oldPasswordInput = view.findViewById(ResourceIds2.old_password_input)
        newPasswordInput1 = view.findViewById(ResourceIds2.new_password_input_1)
        newPasswordInput2 = view.findViewById(ResourceIds2.new_password_input_2)
        oldPasswordInputLayout = view.findViewById(ResourceIds2.old_password_input_layout)
        newPasswordInputLayout1 = view.findViewById(ResourceIds2.new_password_input_layout_1)
        newPasswordInputLayout2 = view.findViewById(ResourceIds2.new_password_input_layout_2)
        submitButton = view.findViewById(ResourceIds2.button)

        // Clearing the error on every edit removes a stale message as soon as the user starts
        // correcting that field.
        oldPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                oldPasswordInputLayout.error = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        newPasswordInput1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                newPasswordInputLayout1.error = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        newPasswordInput2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                newPasswordInputLayout2.error = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // The keyboard's done action submits only while the button is enabled, so it cannot start
        // a second request during loading, when the button is disabled.
        newPasswordInput2.setOnEditorActionListener(
            DoneActionListener(newPasswordInput2) {
                if (submitButton.isEnabled) {
                    changePassword()
                }
            }
        )

        submitButton.setOnClickListener {
            changePassword()
        }

        // Each check result marks exactly one layout, and Hidden marks none. An earlier error on
        // another field stays until that field is edited.
        viewModel.passwordChangeCheckLiveData.observe(
            viewLifecycleOwner,
            EventObserver { passwordCheck ->
                when (passwordCheck) {
                    PasswordChangeCheck.Hidden.INSTANCE -> { // Do nothing.
                    }
                    PasswordChangeCheck.OldPasswordWrong.INSTANCE -> { // Invalid old password message.
                        oldPasswordInputLayout.error =
                            getString(StringResources.s_mesh_password_change_invalid_password_message)
                    }
                    PasswordChangeCheck.Blank.INSTANCE -> { // Inappropriate password input message.
                        newPasswordInputLayout1.error =
                            getString(StringResources.s_mesh_inappropriate_password_error_message)
                    }
                    // These three results share one message and all mark the confirmation field,
                    // unlike Blank, which marks the first new-password field.
                    PasswordChangeCheck.TooShort.INSTANCE,
                    PasswordChangeCheck.Empty.INSTANCE,
                    PasswordChangeCheck.SameAsOld.INSTANCE -> { // Inappropriate password input message.
                        newPasswordInputLayout2.error =
                            getString(StringResources.s_mesh_inappropriate_password_error_message)
                    }
                    PasswordChangeCheck.Mismatch.INSTANCE -> { // Not-same-password message.
                        newPasswordInputLayout2.error =
                            getString(StringResources.s_mesh_not_same_password_error_message)
                    } // Invalid password message.
                    PasswordChangeCheck.Invalid.INSTANCE -> {
                        newPasswordInputLayout2.error =
                            getString(StringResources.s_mesh_invalid_password_message)
                    }
                }
            }
        )

        // Loading disables the three inputs and the submit button.
        viewModel.passwordChangeStatusLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    // Errors already set on the layouts are left in place while the request is
                    // pending.
                    DeviceViewUtils
                        .setItemsEnabled(listOf(oldPasswordInput, newPasswordInput1, newPasswordInput2), false)
                    submitButton.isEnabled = false
                }
                is Resource.Success -> {
                    // The success handling runs only when getContentIfNotHandled returns a
                    // non-null value. The inputs stay disabled afterwards; only the button is
                    // hidden.
                    it.data?.getContentIfNotHandled()?.let {
                        submitButton.visibility = View.GONE
                        snackbar.apply {
                            setText(StringResources.s_mesh_password_change_success_message)
                            duration = Snackbar.LENGTH_SHORT
                            // This callback is what navigates away once the success message is
                            // dismissed.
                            addCallback(snackbarCallback)
                            show()
                        }
                    }
                }
                is Resource.Error -> {
                    DeviceViewUtils
                        .setItemsEnabled(listOf(oldPasswordInput, newPasswordInput1, newPasswordInput2), true)
                    submitButton.isEnabled = true
                    snackbar.apply {
                        setText(getString(StringResources.s_mesh_error, it.extra))
                        duration = Snackbar.LENGTH_LONG
                        // The same snackbar instance serves both outcomes, so the callback is
                        // removed here to keep a dismissed error message from popping the screen.
                        removeCallback(snackbarCallback)
                        show()
                    }
                }
            }
        }
    }

    /**
     * Created at construction, but it reaches the snackbar only when dismissal fires, by which
     * time the lazy property can be built.
     */
    private val snackbarCallback = object : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            dismissed()
        }

        fun dismissed() {
            // Removing the callback first means each success message triggers navigation once. If
            // the fragment is no longer added, the method returns without navigating, since there
            // is then no host to navigate from.
            snackbar.removeCallback(this)
            if (!isAdded) {
                return
            }
            NavHostFragment.findNavController(this@MeshChangePasswordFragment)
                .navigate(ActionOnlyNavDirections(ResourceIds2.action_meshChangePasswordFragment_pop))
        }
    }

    /**
     * Built on first use and then reused for both the success and the error messages.
     */
    private val snackbar: Snackbar by lazySnackbar()
}
