/*
 * Shows the login page in a WebView, builds its URL through the activity-scoped AuthViewModel, and
 * ends the flow when the view model reports that a navigated URL finished login. onCreate builds
 * the install referrer client, and onViewCreated sets up the WebView before calling loadLoginPage.
 * That method may wait for the referrer service and caches its answer for the whole process in the
 * companion's cachedReferrer. The fragment is handed to CertWebViewClient as its Callbacks:
 * onPageStart shows the progress bar, setLoading hides it, and handleUrl sends each URL to the
 * view model. On FINISHED it posts LoginSuccessEvent and removes itself, while back presses walk
 * the WebView history.
 */
package app.login

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.activityViewModels
import app.auth.api.RegistrationManager
import app.event.LoginSuccessEvent
import app.resources4.BooleanResources
import app.resources4.LayoutIds
import app.resources4.ViewIds
import app.ui2.BackNavigable
import app.ui2.CertWebViewClient
import app.ui2.ConfirmWebChromeClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.alrelio.diamondcore.ui.home.HubsActivity
import org.greenrobot.eventbus.EventBus
import fragments.SupportListenerFragment
import logging.Logger2
import com.android.installreferrer.api.InstallReferrerClient
import login.AuthViewModel

class LoginWebViewFragment : SupportListenerFragment(LayoutIds.login_web_view_fragment),
    CertWebViewClient.Callbacks,
    BackNavigable {

    companion object {

        /**
         * Null means no referrer setup result has arrived yet. A non-OK response stores an empty
         * string, so after one result, later instances in the same process skip the connection.
         */
        var cachedReferrer: String? = null

        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

    }

    /**
     * Set in onViewCreated and cleared in onDestroyView, so every use goes through ?. and is
     * skipped while no view exists.
     */
    private var webView: WebView? = null

    private var progressBar: ProgressBar? = null

    /**
     * Built in onCreate; loadLoginPage and onDestroy depend on onCreate having run first.
     */
    private lateinit var referrerClient: InstallReferrerClient

    private val viewModel: AuthViewModel by activityViewModels()

    /**
     * Stays 3 until setLoading is first called, then becomes 1 for true and 2 for false.
     */
    var loginState: Int = 3
        private set

    override fun setLoading(result: Boolean) {
        loginState = if (result) 1 else 2
        progressBar?.visibility = View.GONE
    }

    override fun handleUrl(url: String): Boolean {
        // Accessing an activityViewModels delegate needs an attached activity, so a detached
        // fragment answers false without asking.
        if (!isAdded) return false

        val res = viewModel.handleUri(Uri.parse(url))
        // Results other than NOT_HANDLED and FINISHED fall through and return true with no further
        // action.
        when (res) {
            RegistrationManager.NOT_HANDLED -> {
                return false
            }
            RegistrationManager.FINISHED -> {
                // Posted before the removal, so subscribers hear of success even if the
                // transaction throws.
                EventBus.getDefault().post(LoginSuccessEvent())
                // commit can throw, for example after state has been saved; the error is only
                // logged, and true is still returned.
                try {
                    parentFragmentManager.beginTransaction()
                        .remove(this@LoginWebViewFragment)
                        .commit()
                } catch (e: Exception) {
                    Logger2.holder.e(
                        e,
                        "Failed to remove $this from parentFragmentManager"
                    )
                }
            }
        }
        return true
    }

    fun loadLoginPage() {
        // When arguments exist, loadLoginUrl writes the referrer into the fragment's own arguments
        // Bundle.
        val bundle = arguments ?: Bundle()

        if (resources.getBoolean(BooleanResources.login_install_referrer) && cachedReferrer == null) {
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    // 0: the referrer service is connected
                    cachedReferrer = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        val response = referrerClient.installReferrer
                        response.installReferrer
                    } else {
                        ""
                    }
                    // The URL is loaded only from this callback, so the page waits for the
                    // referrer service.
                    loadLoginUrl(bundle, cachedReferrer!!)
                }

                override fun onInstallReferrerServiceDisconnected() {
                    // Loads with an empty referrer and leaves cachedReferrer null, so the next
                    // instance connects again.
                    loadLoginUrl(bundle, "")
                }
            })
        } else {
            loadLoginUrl(bundle, cachedReferrer ?: "")
        }
    }

    fun loadLoginUrl(bundle: Bundle, referrer: String) {
        bundle.putString("extra_auth_result_utm", referrer)
        // A null URL means nothing is loaded.
        val url = viewModel.getBaseLoginUrlWithDeviceParams(bundle)
        if (url != null) {
            webView?.loadUrl(url)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = context ?: throw IllegalArgumentException("Please provide a valid Context.")
        referrerClient = InstallReferrerClient.newBuilder(context).build()
    }

    override fun onDestroy() {
        // The WebView is destroyed in onDestroyView; the referrer connection is ended before
        // super.
        referrerClient.endConnection()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Child views are removed and the WebView is destroyed, then the field is nulled so later
        // callbacks find no view.
        webView?.removeAllViews()
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        view?.requestFocus()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webView = view.findViewById(ViewIds.login_webview)
        progressBar = view.findViewById(ViewIds.login_webview_progress)

        // Transparent, so the layout behind shows until the page paints.
        webView?.setBackgroundColor(Color.TRANSPARENT)

        val settings = webView?.getSettings()
        if (settings != null) {
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.domStorageEnabled = true
        }

        webView?.webViewClient = CertWebViewClient(this)

        webView?.webChromeClient = ConfirmWebChromeClient()

        // Called after both clients are set, so the first load already reports through
        // CertWebViewClient.
        loadLoginPage()

        val activity = activity
        // The hub tabs are hidden only when hosted by HubsActivity, and nothing here shows them
        // again.
        if (activity is HubsActivity) {
            activity.hubTabs?.visibility = View.GONE
        }
    }

    override fun canGoBack(): Boolean {
        // With no WebView there is no history, so the answer is false.
        return webView?.canGoBack() ?: false
    }

    override fun onActivityReady() {
        // DO NOTHING
    }

    override fun onBackPressed() {
        webView?.goBack()
    }

    override fun onPageStart() {
        progressBar?.visibility = View.VISIBLE
    }

}
