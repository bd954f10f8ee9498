/*
 * Shows the sign-in choices from the flow parameters in the intent, runs the chosen provider's
 * login view model and sends its outcome back to the caller as the activity result. onCreate
 * either starts an email-only login at once or builds one button per usable provider through
 * setupProvider. It also builds the terms and privacy text. setupProvider adds each view model to
 * viewModels and observes its results. Results go to finishWithResult, which ends the activity. A
 * required intent is launched instead, and onActivityResult passes its result to every registered
 * view model.
 */
package com.alrelio.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import auth.apple.AppleAuthProvider
import authbase.AuthCallbacks
import authbase.BaseAuthActivity
import authintent.flowParamsFromIntent
import app.resources6.IdpConfig
import app.resources6.LayoutIds
import app.resources6.ProviderLoginClickListener
import app.resources6.StringIds
import app.resources4.ViewIds
import auth.flow.FlowParameters
import auth.flow.IdpResponse
import auth.flow.IntentRequiredException
import auth.flow.Resource
import app.links.LinkHighlighter
import auth.login.FacebookLoginViewModel
import login.GoogleLoginViewModel
import auth.login.IdpLoginViewModel
import auth.login.LoginViewModel
import signin.LoginAvailability

class AuthMethodPickerActivity : BaseAuthActivity(), AuthCallbacks {

    private val viewModels = ArrayList<LoginViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attach(this)
        val params = flowParamsFromIntent(intent)
        // Shortcut: If the only auth option is email, bypass this picker flow
        if (params.providers.size == 1 && params.providers[0].providerId == "email") {
            val idpConfig = params.providers[0]
            val viewModel = setupProvider(idpConfig, null)
            viewModel?.startLogin(this, idpConfig.providerId, flowParamsFromIntent(intent))
            return
        }

        // The default picker layout, logo and buttons are only set up when no custom layout is given
        if (params.customLayoutResId == 0) {
            setContentView(LayoutIds.auth_method_picker_layout)
            val root = findViewById<ConstraintLayout>(ViewIds.root)
            if (root != null) {
                val mainLogo = root.findViewById<ImageView>(ViewIds.main_logo)
                // A drawable already set on the logo in the layout is kept, and the flow's logo id
                // is only used when the view is empty.
                if (mainLogo != null && mainLogo.drawable == null) {
                    if (params.logoResId == 0) {
                        // If no logo is provided, hide it
                        mainLogo.visibility = View.GONE
                    } else {
                        mainLogo.setImageResource(params.logoResId)
                    }
                }

                val btnHolder = root.findViewById<ViewGroup>(ViewIds.btn_holder)
                if (btnHolder != null) {
                    for (idpConfig in params.providers) {
                        // Zero means no button: Facebook and Google get one only when
                        // LoginAvailability reports them usable, and unknown provider ids are
                        // skipped.
                        val buttonId = when (idpConfig.providerId) {
                            "facebook.com" -> if (LoginAvailability.isFacebookAvailable) LayoutIds.idp_button_facebook else 0
                            "google.com" -> if (LoginAvailability.isGoogleAvailable(this)) LayoutIds.idp_button_google else 0
                            "apple.com" -> LayoutIds.idp_button_apple
                            "email" -> LayoutIds.provider_button_email
                            else -> 0
                        }
                        if (buttonId != 0) {
                            // attachToRoot is false, so the inflated button itself is returned; it
                            // gets its click listener before addView puts it in the holder.
                            val btn = layoutInflater.inflate(buttonId, btnHolder, false)
                            setupProvider(idpConfig, btn)
                            btnHolder.addView(btn)
                        }
                    }
                }
            }
        }

        // Customize the Terms of Service and Privacy Policy and the button text, if provided.
        val showTosAndPp = (params.hasTermsOfServiceUrl && params.hasPrivacyPolicyUrl)
                || params.hasGlobalTosAndPpUrl

        // The view is read from whatever content view is current, so a custom layout must also
        // contain main_tos_and_pp.
        val viewTosAndPp: TextView = findViewById(ViewIds.main_tos_and_pp)
        if (!showTosAndPp) {
            viewTosAndPp.visibility = View.GONE
        } else {
            val tosAndPpString = if (params.hasTermsOfServiceUrl && params.hasPrivacyPolicyUrl)
                StringIds.tos_and_pp
            else if (params.hasGlobalTosAndPpUrl) StringIds.tos_and_pp
            else 0
            val highlighter = LinkHighlighter(this, params)

            val hasToS = !params.termsOfServiceUrl.isNullOrEmpty()
            val hasPP = !params.privacyPolicyUrl.isNullOrEmpty()
            val hasGlobalToSPP = params.hasGlobalTosAndPpUrl

            // The placeholder tokens are passed as format arguments, so the formatted text still
            // holds %TOS% and %PP% for replaceWithLink to swap later. If neither case matches,
            // spannedText keeps whatever LinkHighlighter started with.
            when {
                hasToS && hasPP -> {
                    highlighter.spannedText = SpannableStringBuilder(
                        getString(tosAndPpString, "%TOS%", "%PP%")
                    )
                }
                hasGlobalToSPP -> {
                    highlighter.spannedText = SpannableStringBuilder(getString(tosAndPpString))
                }
            }

            when {
                (hasToS && hasPP) || hasGlobalToSPP -> {
                    // Any %BTN% token is replaced in place before links are added, so link
                    // positions are found in the final text.
                    val startIdx =
                        highlighter.spannedText.toString().indexOf("%BTN%")
                    if (startIdx != -1) {
                        val buttonText =
                            getString(-1)
                        highlighter.spannedText?.replace(startIdx, startIdx + "%BTN%".length, buttonText)
                    }

                    val hasTosLink =
                        highlighter.replaceWithLink("%TOS%", StringIds.terms_of_service, params.termsOfServiceUrl ?: "")
                    val hasPpLink =
                        highlighter.replaceWithLink("%PP%", StringIds.privacy_policy, params.privacyPolicyUrl ?: "")
                    // replaceWithLink reports whether its token was found. If neither placeholder
                    // was present, the whole formatted string is used as the token and linked to
                    // the global URL.
                    if (!hasTosLink && !hasPpLink) {
                        highlighter.replaceWithLink(getString(tosAndPpString), tosAndPpString, params.globalTosAndPpUrl ?: "")
                    }

                    // Add an ImageSpan if a Drawable resource id is provided.
                    if (params.tosAndPpIconResId != 0) {
                        // Two spaces are appended and only the last one is covered by the icon.
                        // For example, 40 characters become 42, and the span runs from 41 to 42,
                        // leaving one visible space before the icon.
                        highlighter.spannedText?.append("  ")
                        val end: Int = highlighter.spannedText.toString().length
                        highlighter.spannedText?.setSpan(
                            ImageSpan(this, params.tosAndPpIconResId, ImageSpan.ALIGN_BASELINE),
                            end - 1,
                            end,
                            0 /* flags */
                        )
                    }
                }
            }

            viewTosAndPp.let {
                // LinkMovementMethod is what lets taps on the link spans reach them.
                it.movementMethod = LinkMovementMethod.getInstance()
                it.text = highlighter.spannedText
            }
        }
    }

    /**
     * The back key ends the flow with RESULT_OK, not RESULT_CANCELED, so callers tell this case
     * apart by the canceled-by-back-key extra.
     */
    override fun cancelByBackKey() {
        val intent = Intent()
        intent.putExtra("extra_auth_canceled_by_back_key", true)
        setResult(RESULT_OK, intent)
        finishAfterTransition()
    }

    /**
     * factory.create builds a fresh instance on each call rather than getting one from a
     * ViewModelStore. An unknown provider id returns null, and no observer or listener is set up
     * for it.
     */
    private fun setupProvider(idpConfig: IdpConfig, btn: View?): LoginViewModel? {
        val application = application
        val factory = ViewModelProvider.AndroidViewModelFactory(application)
        val vm: LoginViewModel? = when (idpConfig.providerId) {
            "email" -> {
                val viewModelProvider = factory.create(IdpLoginViewModel::class.java)
                viewModelProvider.setIdpConfig(idpConfig)
                viewModelProvider
            }
            "facebook.com" -> {
                factory
                    .create(FacebookLoginViewModel::class.java)
                    .apply { setIdpConfig(idpConfig) }
            }
            "google.com" -> {
                factory
                    .create(GoogleLoginViewModel::class.java)
                    .apply { setIdpConfig(idpConfig) }
            }
            "apple.com" -> {
                factory
                    .create(AppleAuthProvider::class.java)
                    .apply { setIdpConfig(idpConfig) }
            }
            else -> null
        }
        if (vm == null) return null

        // Only view models in this list receive results forwarded by onActivityResult.
        viewModels.add(vm)

        // Success and ordinary failures finish the activity. A required intent is launched
        // instead, with its requestCode, and its result comes back through
        // onActivityResult. Any other Resource state is ignored.
        val resultObserver: (Resource) -> Unit = {
            if (it is Resource.Success<*>) {
                finishWithResult(idpConfig.providerId, it.value)
            } else if (it is Resource.Failure) {
                when (it.exception) {
                    is IntentRequiredException -> {
                        this.startActivityForResult(it.exception.intent, it.exception.requestCode)
                    }
                    else -> {
                        finishWithResult(idpConfig.providerId, it.exception)
                    }
                }
            }
        }

        // Observing with the activity as lifecycle owner ties delivery to this activity's
        // lifecycle.
        vm.resultLiveData.observe(
            this,
            Observer(resultObserver)
        )

        // Without a button (the email shortcut), no click listener is set up, and the caller
        // starts the login itself.
        btn?.setOnClickListener(ProviderLoginClickListener(this, vm, idpConfig))

        return vm
    }

    /**
     * Maps a provider outcome to a result code. An IdpResponse without an exception gives
     * RESULT_OK plus the response. An IdpResponse with an exception, or a bare Exception, gives
     * RESULT_CANCELED plus the exception. Anything else, null included, gives RESULT_OK with only
     * the provider id.
     */
    private fun finishWithResult(providerId: String, result: Any?) {
        val intent = Intent()
        intent.putExtra(
            "extra_auth_result_provider_id",
            providerId
        )

        val resultCode = when (result) {
            is IdpResponse -> {
                val exception = result.exception
                if (exception == null) {
                    intent.putExtra("extra_auth_result_idp", result)
                    RESULT_OK
                } else {
                    intent.putExtra(
                        "extra_auth_result_exception", exception
                    )
                    RESULT_CANCELED
                }
            }
            is Exception -> {
                intent.putExtra("extra_auth_result_exception", result)
                RESULT_CANCELED
            }
            else -> {
                intent.putExtra(
                    "extra_auth_result_provider_id",
                    providerId
                )
                RESULT_OK
            }
        }
        setResult(resultCode, intent)
        supportFinishAfterTransition()
    }

    class Launcher {
        /**
         * The flow parameters travel under the extra_flow_params key.
         */
        fun createIntent(context: Context, flowParams: FlowParameters): Intent {
            val result = Intent(context, AuthMethodPickerActivity::class.java)
            result.putExtra("extra_flow_params", flowParams)
            return result
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModels.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * JvmField makes launcher a plain static field for Java callers.
         */
        @JvmField
        val launcher = Launcher()
    }
}
