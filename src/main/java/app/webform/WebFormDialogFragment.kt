package app.webform

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import auth.apple.AppleAuthProvider

/**
 * A dialog showing the web form of an authentication attempt. The form is left once it goes on to
 * the attempt's redirect URI, which finishes the sign-in on the operator's side.
 */
class WebFormDialogFragment : DialogFragment() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val attempt = requireArguments().getParcelable<AppleAuthProvider.AuthenticationAttempt>("authenticationAttempt")
        val webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                if (attempt != null && url.startsWith(attempt.redirectUri)) dismissAllowingStateLoss()
            }
        }
        attempt?.authenticationUri?.let { webView.loadUrl(it) }
        return webView
    }

}
