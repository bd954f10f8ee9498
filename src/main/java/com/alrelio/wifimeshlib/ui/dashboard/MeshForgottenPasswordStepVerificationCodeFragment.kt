/*
 * Collects a confirmation code for a forgotten-password reset and submits it together with the
 * username and new password from the navigation arguments. The keyboard's done action and the next
 * button both call submitCode. That method either posts an Empty check event or launches the reset
 * coroutine on the activity-scoped view model. Two observers drive the screen: code-check events
 * set the error under the input, and the reset status disables the input while loading, navigates
 * to the dashboard graph on success, or re-enables the input and shows a snackbar on error.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import app.access.ui.DoneActionListener
import app.access.ui.Event
import app.access.ui.EventObserver
import app.access.ui.MeshBaseFragment
import app.navigation.VerificationCodeFragmentArgs
import app.velteria.ConfirmationCodeCheck
import app.velteria.VelteRiaViewModel
import app.velteria.VelteRiaViewModelFactory
import app.resources7.LayoutIds
import app.resources7.ResourceIds2
import app.resources7.StringResources
import app.result2.Resource
import snackbars.lazySnackbar
import app.velteria.forgotPasswordCoroutine
import snackbars.showMessage
import kotlinx.coroutines.launch
import util.coroutine.CoroutineUtilsKt.Companion.baseUrl
import util.coroutine.CoroutineUtilsKt.Companion.sharedState

class MeshForgottenPasswordStepVerificationCodeFragment : MeshBaseFragment(LayoutIds.fragment_mesh_forgotten_password_step_verification_code) {

  /**
   * These views are bound in onViewCreated, so touching them earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var usernameView: TextView

  lateinit var inputField: TextInputEditText

  lateinit var nextButton: Button

  lateinit var inputLayout: TextInputLayout

  /**
   * Carries the username and new password chosen on the previous step; this screen only adds the
   * code.
   */
  val navArgs by navArgs<VerificationCodeFragmentArgs>()
  /**
   * Scoped to the activity, so every fragment of that activity that asks for this class gets the
   * same instance, and the factory runs only when none exists yet.
   */
  val viewModel by activityViewModels<VelteRiaViewModel> {
    VelteRiaViewModelFactory(
      requireActivity().application,
      VelteRiaManager2.getInstance(requireActivity().applicationContext, sharedState, baseUrl),
    )
  }
  private val snackbar: Snackbar by lazySnackbar()


  /**
   * Must run after onViewCreated, since it reads the bound input field.
   */
  fun submitCode() {
    with(viewModel) {
      val username = navArgs.username
      val newPassword = navArgs.newPassword
      val code = inputField.text?.toString()
      // An empty code is reported as invalid without sending a request
      if (code.isNullOrEmpty()) {
        // The detail-state observer maps Empty to the invalid-code error shown under the input.
        confirmationCodeCheck.value = Event(ConfirmationCodeCheck.Empty.INSTANCE)
      } else {
        // viewModelScope belongs to the activity-scoped view model, so the request keeps running
        // if this fragment's view is destroyed and is cancelled only when that view model is
        // cleared.
        viewModelScope.launch {
          forgotPasswordCoroutine(viewModel, username, newPassword, code)
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    usernameView = view.findViewById(ResourceIds2.username)
    inputField = view.findViewById(ResourceIds2.input)
    nextButton = view.findViewById(ResourceIds2.next)
    inputLayout = view.findViewById(ResourceIds2.input_layout)

    usernameView.text = navArgs.username

    inputField.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
      ) {
      }

      override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
      ) {
        // Any edit clears a shown invalid-code error, so the message never outlives the code it
        // was about.
        inputLayout.error = null
      }

      override fun afterTextChanged(s: Editable?) {

      }
    })

    // The done key and the button share one path, so both apply the same empty check.
    inputField.setOnEditorActionListener(DoneActionListener(inputField) {
      submitCode()
    })
    nextButton.setOnClickListener {
      submitCode()
    }

    // None shows nothing, while Empty and Rejected both show the invalid-code error.
    viewModel.confirmationCodeCheckLiveData.observe(viewLifecycleOwner, EventObserver { state ->
      when (state) {
        ConfirmationCodeCheck.None.INSTANCE -> {
        }
        ConfirmationCodeCheck.Empty.INSTANCE -> {
          inputLayout.error = getString(StringResources.s_mesh_invalid_confirmation_code_error_message)
        }

        ConfirmationCodeCheck.Rejected.INSTANCE -> {
          inputLayout.error = getString(StringResources.s_mesh_invalid_confirmation_code_error_message)
        }
      }

    })

    viewModel.passwordResetStatusLiveData.observe(viewLifecycleOwner) {
      when (it) {
        is Resource.Loading -> {
          // The layout stays disabled after success and is re-enabled only on error, which keeps
          // the code from changing mid-request.
          inputLayout.isEnabled = false
        }
        is Resource.Success -> {
          val event = it.data
          // Navigation runs only when both data and its unhandled content are non-null, otherwise
          // the screen stays as is.
          val result = event?.getContentIfNotHandled()
          if (result != null) {
            findNavController().navigate(ActionOnlyNavDirections(ResourceIds2.action_meshForgottenPasswordStepVerificationCodeFragment_to_nav_graph_dash_board))
          }
        }
        is Resource.Error -> {
          // Re-enabling lets the user correct the code and submit again.
          inputLayout.isEnabled = true
          with(snackbar) {
            showMessage(it.extra)
          }
        }
      }
    }
  }

  /**
   * Returning true marks this screen as part of the mesh dashboard for the base fragment.
   */
  override fun isMeshDashboard() = true
}
