/*
 * Collects a username and password for a mesh login step, rejects empty fields locally and passes
 * non-empty ones to the activity-scoped VelteRiaViewModel, which reports back through three
 * LiveData streams. Check results arrive as one-shot events. A NoWpsInfo result starts a WPS retry
 * using the field text read at that moment, and that retry's status opens or closes a WPS popup
 * dialog. The credential request's own status toggles the inputs and the progress bar. The retry
 * job and the popup are kept as fragment state and released when the view is destroyed.
 */
package com.alrelio.wifimeshlib.ui.login

import snackbars.showMessage
import snackbars.lazySnackbar
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.access.ui.DeviceViewUtils
import app.access.ui.DoneActionListener
import app.access.ui.Event
import app.access.ui.EventObserver
import app.details.ClickHandler
import app.drawable.SwitchClickListener
import app.hub.ForwardingObserver
import app.velteria.CredentialsDismissListener
import app.velteria.VelteRiaViewModel
import app.velteria.CredentialsCheck
import app.navigation2.FragmentObserver
import app.resources7.LayoutIds
import app.resources7.ResourceIds2
import app.resources7.StringResources
import app.result2.Resource
import app.ui2.ClickAction
import app.util.ViewHelpers
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VelteRiaStepCredentialsFragment : Fragment(LayoutIds.fragment_mesh_login_step_credentials) {

    @JvmField
    var loginJob : Job? = null

    /**
     * activityViewModels gives every fragment of the host activity the same instance, so the
     * LiveData streams observed below are shared state rather than per-fragment state.
     */
    private val viewModel by activityViewModels<VelteRiaViewModel>()

    private val snackbar: Snackbar by lazySnackbar()

    /**
     * The WPS popup currently shown, or null; it is replaced on each WPS Loading status.
     */
    private var dialog: AlertDialog? = null

    private lateinit var usernameEditText: TextInputEditText
    private lateinit var passwordEditText: TextInputEditText
    private lateinit var usernameInputLayout: TextInputLayout
    private lateinit var passwordInputLayout: TextInputLayout
    private lateinit var buttonForgottenPassword: Button
    private lateinit var buttonNext: Button
    private lateinit var progressBar: ProgressBar

    /**
     * Dismissing avoids leaving a dialog window open after its view is gone, and cancelling stops
     * a retry that viewModelScope would otherwise keep running.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
        dialog = null

        loginJob?.cancel()
        loginJob = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        usernameEditText = view.findViewById(ResourceIds2.username)
        passwordEditText = view.findViewById(ResourceIds2.password)
        usernameInputLayout = view.findViewById(ResourceIds2.username_input_layout)
        passwordInputLayout = view.findViewById(ResourceIds2.password_input_layout)
        buttonForgottenPassword = view.findViewById(ResourceIds2.button_forgotten_password)
        buttonNext = view.findViewById(ResourceIds2.next)
        progressBar = view.findViewById(ResourceIds2.progress_bar)

        // Any edit clears that field's error, so a validation message lasts only until the user
        // changes the field it refers to.
        usernameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                usernameInputLayout.error = null
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                passwordInputLayout.error = null
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // The keyboard done action on the password field submits the form without pressing a
        // button.
        passwordEditText.setOnEditorActionListener(DoneActionListener(passwordEditText) {
            submitCredentials()
        })

        buttonForgottenPassword.setOnClickListener(ClickHandler(this, 15))

        buttonNext.setOnClickListener(SwitchClickListener(this, 14))

        // The progress bar is hidden for every outcome; LoggedIn changes nothing else.
        viewModel.credentialsCheckLiveData.observe(viewLifecycleOwner, EventObserver { check ->
            progressBar.visibility = View.GONE

            when(check) {
                is CredentialsCheck.NoWpsInfo -> {
                    // Cancelling first means that at most one WPS retry started here is running at
                    // a time.
                    loginJob?.cancel()
                    loginJob = null
                    val vm = viewModel
                    val username = usernameEditText.text.toString()
                    val password = passwordEditText.text.toString()
                    loginJob =  vm.viewModelScope.launch { vm.retryLoginForWps( username = username, password = password) }
                }
                is CredentialsCheck.PasswordEmpty -> {
                    // Re-enabling here is harmless when submitCredentials posted this event
                    // directly, because no Loading status disabled the inputs in that case.
                    setInputsEnabled(true)
                    passwordInputLayout.error = getString(StringResources.s_mesh_invalid_password_message)
                }
                is CredentialsCheck.LoggedIn -> {
                    // Nothing to do
                }
                is CredentialsCheck.UsernameEmpty -> {
                    setInputsEnabled(true)
                    usernameInputLayout.error = getString(StringResources.s_mesh_invalid_username_error_message)
                }
                is CredentialsCheck.UnknownUser -> {
                    // UnknownUser and InvalidCredentials are never posted from this class.
                    setInputsEnabled(true)
                    usernameInputLayout.error = getString(StringResources.s_mesh_invalid_credentials_username_error_message)
                }
                is CredentialsCheck.InvalidCredentials -> {
                    setInputsEnabled(true)
                    passwordInputLayout.error = getString(StringResources.s_mesh_invalid_credentials_password_error_message)
                }
            }
        })

        // Loading opens the WPS popup and both Error and Success close it; cancel() also runs the
        // popup's dismiss listener.
        viewModel.wpsLoginStatusLiveData.observe(viewLifecycleOwner, ForwardingObserver({ resource: Resource<*>? ->
            when (resource) {
                is Resource.Error -> {
                    progressBar.visibility = View.GONE
                    setInputsEnabled(true)
                    dialog?.cancel()
                    showLoginFailure(resource)
                }
                is Resource.Loading -> {
                    progressBar.visibility = View.GONE
                    // The previous popup is cancelled before the new one is built, so two Loading
                    // statuses in a row leave only one popup on screen.
                    dialog?.cancel()
                    dialog = AlertDialog.Builder(requireContext())
                        .setView(LayoutIds.mesh_wps_button_popup)
                        .setOnDismissListener(CredentialsDismissListener(this))
                        .create()
                    dialog?.show()
                }
                is Resource.Success -> {
                    progressBar.visibility = View.GONE
                    // Unlike Success on the credentials stream, a WPS Success leaves the inputs
                    // disabled.
                    setInputsEnabled(false)
                    dialog?.cancel()
                }
                null -> {}
            }

        }, 8))

        // Tracks the request started by submitCredentials: Loading locks the form and shows
        // progress, and Error or Success unlock it again.
        viewModel.credentialsLoginStatusLiveData.observe(
            viewLifecycleOwner,
            FragmentObserver({ requestStatus: Resource<*>? ->
                when (requestStatus) {
                    is Resource.Error -> {
                        setInputsEnabled(true)
                        progressBar.visibility = View.GONE
                        showLoginFailure(requestStatus)
                    }
                    is Resource.Loading -> {
                        setInputsEnabled(false)
                        progressBar.visibility = View.VISIBLE
                    }
                    is Resource.Success -> {
                        setInputsEnabled(true)
                        progressBar.visibility = View.GONE
                    }
                    null -> {}
                }
            }, 8)
        )
    }

    /**
     * Username is checked before password, so with both empty only UsernameEmpty is posted. For
     * example, "" and "x" gives UsernameEmpty, and "a" and "" gives PasswordEmpty. Setting .value
     * requires the main thread. The non-empty case is launched in viewModelScope and is not stored
     * in loginJob, so onDestroyView does not cancel it; its outcome comes back through the
     * LiveData observers.
     */
    fun submitCredentials() {
        viewModel.let { vm ->
            val username = usernameEditText.text.toString()
            val password = passwordEditText.text.toString()

            when {
                username.isEmpty() -> {
                    vm.credentialsCheck.value = Event(CredentialsCheck.UsernameEmpty.INSTANCE)
                }
                password.isEmpty() -> {
                    vm.credentialsCheck.value = Event(CredentialsCheck.PasswordEmpty.INSTANCE)
                }
                else -> {
                    vm.viewModelScope.launch { vm.checkLoginCredentials(username, password) }
                }
            }
        }
    }

    /**
     * Toggles both input layouts and both buttons as one group; false is used while a request runs
     * and true once the user may edit again.
     */
    fun setInputsEnabled(isEnabled: Boolean) {
        DeviceViewUtils.setItemsEnabled(listOf(usernameInputLayout, passwordInputLayout, buttonForgottenPassword, buttonNext), isEnabled)
    }

    /**
     * Only a LoginResult.Error whose code equals "WML041" gets a modal dialog, whose OK button
     * runs ClickAction.NAV_LOGIN; any other extra, including null or another type, is passed to
     * the snackbar instead.
     */
    private fun showLoginFailure(resource: Resource.Error<*>) {
        val error = resource.extra

        if (error is VelteRiaManager2.LoginResult.Error && error.code == "WML041") {
            AlertDialog.Builder(requireContext())
                .setMessage(StringResources.s_mesh_pod_not_installed_error_message)
                .setPositiveButton(StringResources.s_common_ok, ClickAction.NAV_LOGIN)
                .create()
                .show()
        }
        else {
            snackbar.showMessage(error)
        }
    }
}
