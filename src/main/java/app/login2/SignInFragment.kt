/*
 * Sign-in screen that reads a base URL from its arguments and builds a DeviceRegistrationViewModel
 * whose repository targets that URL. Clicks, checkbox changes, password text changes and
 * back-stack changes are handed to small action and listener classes that receive this fragment.
 * Two collectors, started once the view lifecycle reaches STARTED, consume the view model's flows.
 * Create it through create so that the base URL argument is present when onCreate reads it.
 */
package app.login2

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth.api.AuthServices
import app.result.DeviceRegistrationRepository
import app.resources4.ColorRes
import app.resources4.LayoutIds
import app.resources4.ViewIds
import app.ui.info.FocusChangeListener
import app.util.setDebouncedClickListener
import app.util.setVisibleOrGone

class SignInFragment : ChildHostFragment(LayoutIds.fragment_sign_in) {
    override fun onBackPressed() {
        super.onBackPressed()

        // Returns focus to the login field after the parent's back handling.
        loginEditText.requestFocus()
    }

    /**
     * These getters call findViewById on every access instead of caching, so they only work while
     * the view exists.
     */
    val loginEditText: EditText get() = requireView().findViewById(ViewIds.loginEditText)
    val passwordEditText: EditText get() = requireView().findViewById(ViewIds.passwordEditText)
    private val signInButton: AppCompatButton get() = requireView().findViewById(ViewIds.signInButton)
    val showPwdCheckBox: CheckBox get() = requireView().findViewById(ViewIds.showPwdCheckBox)
    private val forgotPassButton: AppCompatButton get() = requireView().findViewById(ViewIds.forgotPassButton)
    override fun getProgressBar(): ProgressBar = requireView().findViewById(ViewIds.spinner)

    var baseUrl = ""

    private val authClient = AuthServices.shared

    /**
     * The factory runs lazily on first access, so baseUrl must already be set by onCreate;
     * otherwise the repository gets an empty URL.
     */
    val deviceViewModel: DeviceRegistrationViewModel by viewModels  {
        DeviceRegistrationViewModelFactory(
            DeviceRegistrationRepository(
                requireContext(),
                authClient,
                baseUrl
            )
        )
    }

    fun showError(field: EditText, message: String) {
        val span = ForegroundColorSpan(
            ContextCompat.getColor(
                requireContext(),
                ColorRes.design_default_color_error
            )
        )
        val builder = SpannableStringBuilder(message)
        // The span runs from 0 to the message length, so the whole message takes the error colour.
        builder.setSpan(span, 0, message.length, 0)
        field.error = builder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument falls back to an empty base URL.
        baseUrl = arguments?.getString(BASE_URL) ?: ""
    }

    override fun onActivityReady() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loginEditText.requestFocus()

        // launchWhenStarted suspends collection while the view lifecycle is below STARTED, and the
        // scope is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { RegisterDeviceCollector(this@SignInFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { RegisterDeviceErrorCollector(this@SignInFragment).collect() }

        val signInAttempt = SignInAttemptAction(this)
        signInButton.setDebouncedClickListener { signInAttempt.invoke() }
        signInButton.setOnFocusChangeListener(FocusChangeListener(this, 1))

        val openResetPassword = OpenResetPasswordAction(this)
        forgotPassButton.setDebouncedClickListener { openResetPassword.invoke() }

        showPwdCheckBox.setOnCheckedChangeListener(PasswordVisibilityListener(this))

        passwordEditText.addTextChangedListener(ShowPasswordCheckBoxWatcher(this))

        loginEditText.onFocusChangeListener = FocusSelectListener.instance
        passwordEditText.onFocusChangeListener = FocusListener.SHOW_SOFT_INPUT
        forgotPassButton.setVisibleOrGone(false)
        // Pointing next-focus-down at the button itself keeps a downward focus move from leaving
        // it.
        signInButton.setNextFocusDownId(ViewIds.signInButton)

        childFragmentManager.addOnBackStackChangedListener(FocusOnEmptyBackStackListener(this))
    }

    companion object {
        private const val BASE_URL = "BASE_URL"

        internal fun getViewModel(fragment: SignInFragment) = fragment.deviceViewModel

        /**
         * Stores the base URL in the arguments bundle so that it survives fragment recreation and
         * is read back in onCreate.
         */
        fun create(baseUrl: String) = SignInFragment().apply {
            arguments = Bundle().apply { putString(BASE_URL, baseUrl) }
        }
    }
}
