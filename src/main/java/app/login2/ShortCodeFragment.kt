/*
 * Shows a device sign-in short code and keeps it current while the screen is active. onCreate
 * reads three URLs from the arguments, and the service URL feeds the repository behind the view
 * model. onResume and onActivityReady then either reuse a cached unexpired code from
 * ShortCodeRepository or build a request from device details. onViewCreated starts three
 * collectors and wires buttons and D-pad keys, and it hides the manual sign-in controls when no
 * manual URL was given. checkIdleTimeout recreates the activity after five minutes of uptime
 * unless a SignInFragment sits on top of the child stack.
 */
package app.login2

import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth.api.RegistrationManager
import app.auth.api.AuthServices
import app.resources.R
import app.subscription2.AppUtils.Companion.isExpired
import app.result.ShortCodeRepository
import app.util.setDebouncedClickListener
import app.util.setVisibleOrGone
import com.alrelio.diamondcore.auth.ShortCodeBody
import com.alrelio.diamondcore.base.DiamondApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class ShortCodeFragment : ChildHostFragment(R.layout.short_code_fragment) {

    @JvmField
    var idleSince = 0L

    private val serviceType = AuthServices.shared
    /**
     * The factory runs on first access of viewModel, so serviceUrl must already be filled by
     * onCreate, or the repository is built with an empty URL.
     */
    val viewModel: ShortCodeViewModel by viewModels {
        ShortCodeViewModelFactory(ShortCodeRepository(requireContext(), serviceType, serviceUrl))
    }

    /**
     * Each lazy lookup calls requireView, so it must first be read after the view exists; the
     * first result stays cached for the fragment's lifetime.
     */
    private val signManuallyButton: AppCompatButton by lazy {
        requireView().findViewById(R.id.sign_manually_btn)
    }
    val refreshCodeButton: AppCompatButton by lazy {
        requireView().findViewById(R.id.refresh_code_btn)
    }
    val logoImageView: ImageView by lazy {
        requireView().findViewById(R.id.imageView)
    }
    val shortCodeContainer: LinearLayout by lazy {
        requireView().findViewById(R.id.short_code_container)
    }
    val infoTextView: TextView by lazy {
        requireView().findViewById(R.id.info_text_view)
    }
    val shortCodeLabelTextView: TextView by lazy {
        requireView().findViewById(R.id.short_code_label_text_view)
    }
    val separationView: View by lazy {
        requireView().findViewById(R.id.separation_view)
    }

    /**
     * Missing argument keys leave these URLs as empty strings through orEmpty.
     */
    private var serviceUrl = ""
    var registrationUrl = ""
    var manualRegistrationUrl = ""
    var timer: Timer? = null

    private val instructionsText: String by lazy {
        val url = registrationUrl.replace("https://", "").replace("http://", "")
        getString(R.string.s_signin_short_code_instructions_message, "\n$url")
    }

    // Colors the line break and the registration URL line that follows it
    val highlightedInstructionsText by lazy {
        val spannedText = SpannableString(instructionsText)
        val textParts = instructionsText.split("\n")
        val coloredStart = textParts[0].length
        // The span covers the newline plus the URL line, e.g. "Go to\nhost/reg" gives parts of
        // length 5 and 8 and a span of 5 to 14; the text needs at least one newline or
        // textParts[1] throws.
        val coloredEnd = textParts[0].length + 1 + textParts[1].length
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.color_accent))
        spannedText.setSpan(colorSpan, coloredStart, coloredEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannedText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            serviceUrl = it.getString(KEY_SERVICE_URL).orEmpty()
            registrationUrl = it.getString(KEY_REGISTRATION_URL).orEmpty()
            manualRegistrationUrl = it.getString(KEY_MANUAL_REGISTRATION_URL).orEmpty()
        }
    }

    override fun onActivityReady() {
        idleSince = 0
        val actShortCodeData = ShortCodeRepository.lastShortCodeData
        // A cached, unexpired code is pushed straight into the state flow, so no network request
        // is made.
        if (actShortCodeData != null && !actShortCodeData.isExpired()) {
            viewModel.shortCodeState.value = ShortCodeRepository.lastShortCodeData!!
        } else {
            requestShortCode()
        }
    }

    override fun onBackStackChanged(hasChildFragments: Boolean) {
        // Child fragments present reruns the load, while an empty child stack stops the timer and
        // clears the shown code.
        if (hasChildFragments) {
            onActivityReady()
        } else {
            timer?.cancel()
            viewModel.shortCodeState.value = null
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After back navigation, focus returns to the sign-manually button.
        signManuallyButton.requestFocus()
    }

    fun requestShortCode() {
        setProgressVisible(true)
        // The expiration date is today's date in the device's default locale, formatted as
        // yyyy-MM-dd.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        RegistrationManager.getInstance(requireContext()).let {
            val shortCodeBody = ShortCodeBody(
                expirationDate = date,
                requestData = mapOf(
                    "deviceid" to it.androidId,
                    "devicename" to it.deviceName,
                    "devicemodel" to it.manufacturerModel,
                    "deviceos" to it.deviceType,
                    "deviceosversion" to it.run {
                        // checkReleaseVersion runs for its effect; run returns its last
                        // expression, so the OS version field is Build.VERSION.RELEASE.
                        checkReleaseVersion()
                        Build.VERSION.RELEASE
                    },
                    "appversion" to it.versionLabel
                )
            )
            viewModel.runLoader(shortCodeBody)
        }
    }

    override fun onResume() {
        super.onResume()
        // Running the load again on every resume refreshes or reuses the code each time the screen
        // comes back.
        onActivityReady()
    }

    override fun onDestroyView() {
        // The timer is stopped before the view goes away.
        timer?.cancel()
        super.onDestroyView()
    }

    data class ShortCodeConfUrls(
        val serviceUrl: String?,
        val registrationUrl: String?,
        val manualRegistrationUrl: String?
    ) {
        /**
         * Both flags are fixed at construction; e.g. ("svc", "", null) gives false for both.
         */
        val hasBothServiceUrls = !serviceUrl.isNullOrEmpty() && !registrationUrl.isNullOrEmpty()
        val hasManualRegistrationUrl = !manualRegistrationUrl.isNullOrEmpty()
    }

    // D-pad down on the sign-manually button is consumed, so focus stays on it.
    private val signManuallyDownKeyListener = View.OnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_DPAD_DOWN }

    /**
     * Looked up on every call and not cached.
     */
    override fun getProgressBar(): ProgressBar = requireView().findViewById(R.id.spinner)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requestFocus()
        // Each collector runs in its own coroutine and is suspended while the lifecycle is below
        // STARTED.
        lifecycleScope.launchWhenStarted { registerShortCodeCoroutine() }
        lifecycleScope.launchWhenStarted { shortCodeDisplayCoroutine() }
        lifecycleScope.launchWhenStarted { registerShortCodeErrorCoroutine() }

        val openSignIn = OpenSignInAction(this)
        signManuallyButton.setDebouncedClickListener { openSignIn.invoke() }
        val checkCode = ShortCodeCheckAction(this)
        refreshCodeButton.setDebouncedClickListener { checkCode.invoke() }
        separationView.setOnKeyListener(DpadUpKeyListener(this))
        signManuallyButton.setOnKeyListener(signManuallyDownKeyListener)

        // The separator, label and button show only when a manual registration URL was supplied.
        val manualSignInFeatureEnabled = manualRegistrationUrl.isNotEmpty()
        separationView.setVisibleOrGone(manualSignInFeatureEnabled)
        requireView().findViewById<View>(R.id.sign_manually_text).setVisibleOrGone(manualSignInFeatureEnabled)
        signManuallyButton.setVisibleOrGone(manualSignInFeatureEnabled)
    }

    companion object {
        const val ZERO = 0

        const val KEY_SERVICE_URL = "SERVICE_URL"
        const val KEY_REGISTRATION_URL = "REGISTRATION_URL"
        const val KEY_MANUAL_REGISTRATION_URL = "MANUAL_REGISTRATION_URL"

        /**
         * Gives the top child fragment only when it is a SignInFragment, otherwise null.
         */
        private val Fragment.signInFragment: SignInFragment?
            get() = if (childFragmentManager.fragments.lastOrNull() is SignInFragment) {
                childFragmentManager.fragments.lastOrNull() as? SignInFragment
            } else {
                null
            }

        /**
         * Measures uptime since lastStartTime, e.g. 1000 then 301000 gives 300000 ms, which
         * reaches the five-minute limit; it then recreates the activity when there are no child
         * fragments or when the top child is not a SignInFragment. In either case it also cancels
         * the task and returns true, even when there is no activity to recreate. runOnUiThread
         * runs recreate on the main thread whatever thread calls this.
         */
        fun checkIdleTimeout(fragment: ShortCodeFragment, task: TimerTask): Boolean {
            val threshold = DiamondApplication.instance.lastStartTime
            val delta = SystemClock.uptimeMillis() - threshold
            if (delta >= TimeUnit.MINUTES.toMillis(5)) {
                if (fragment.childFragmentManager.fragments.isEmpty()) {
                    fragment.activity?.let { activity ->
                        activity.runOnUiThread { activity.recreate() }
                    }
                    task.cancel()
                    return true
                } else if (fragment.signInFragment == null) {
                    fragment.activity?.let { activity ->
                        activity.runOnUiThread { activity.recreate() }
                    }
                    task.cancel()
                    return true
                }
            }
            return false
        }
    }

}
