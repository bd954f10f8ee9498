/*
 * Shows a web page inside the app and turns links with the "app" scheme into in-app actions.
 * onCreate reads the title and address from the launching intent, sets up the WebView and gives it
 * a CertWebViewClient whose callbacks are this activity. handleUrl then decides, link by link,
 * whether to finish with a result, pass on a paired device id, show a restart dialog or leave the
 * link alone. The back key walks the page history before leaving the screen, and onDestroy tears
 * the WebView down.
 */
package com.alrelio.diamondcore.ui.settings

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import com.alrelio.diamondcore.base.DiamondApplication
import app.settings.WebViewDismissListener
import app.resources4.R
import app.ui2.AppDialogBuilder
import app.ui2.CertWebViewClient
import app.ui2.ConfirmWebChromeClient
import listeners.ListenerHolder
import logging.Logger2
import app.base.BaseActivity

class WebViewActivity : BaseActivity(R.layout.settings_webview), CertWebViewClient.Callbacks {

    /**
     * Both views are looked up lazily on first use, so the first read must come after the content
     * view exists, or findViewById finds nothing.
     */
    private val toolbarLazy = lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val toolbar get() = toolbarLazy.value

    private val webViewLazy = lazy { findViewById<WebView>(R.id.webview) }
    private val webView get() = webViewLazy.value

    /**
     * The loading and page-start callbacks are left empty, so this screen shows no progress of its
     * own.
     */
    override fun setLoading(b: Boolean) {}

    override fun onPageStart() {}

    override fun handleUrl(url: String): Boolean {
        val mkpUrl = try {
            Uri.parse(url)
        } catch (ex: Exception) {
            Logger2.logError(ex)
            null
        }
        // A link without a scheme has a null scheme, and the nullable equals then gives false.
        return if (mkpUrl != null && mkpUrl.scheme.equals("app", ignoreCase = false)) {
            when (mkpUrl.host) {
                "logout" -> {
                    // The caller tells logout from account deletion only by the KEY_WEBVIEW_RESULT
                    // extra, since both use RESULT_OK.
                    setResult(RESULT_OK, Intent().apply {
                        putExtra(KEY_WEBVIEW_RESULT, WEBVIEW_RESULT_LOGOUT)
                    })
                    finishAfterTransition()
                    true
                }
                "accountDeleted" -> {
                    setResult(RESULT_OK, Intent().apply {
                        putExtra(KEY_WEBVIEW_RESULT, WEBVIEW_RESULT_ACCOUNT_DELETED)
                    })
                    finishAfterTransition()
                    true
                }
                "stbPaired" -> {
                    val stbUdn = try {
                        Uri.parse(url)?.getQueryParameter("udn")
                    } catch (ex: Exception) {
                        Logger2.logError(ex)
                        null
                    }
                    // With no listener registered, the id is dropped and the link still counts as
                    // handled.
                    ListenerHolder.listener?.accept(stbUdn)
                    true
                }
                "restart" -> {
                    // The dialog cannot be cancelled and has only an OK button. Its dismissal goes
                    // to a WebViewDismissListener built with this activity.
                    AppDialogBuilder(this).apply {
                        disableCancel()
                        withOkButton(null)
                        withDismissListener(WebViewDismissListener(this@WebViewActivity))
                        setTitleRes(R.string.s_app_need_restart_popup_title)
                        setMessageRes(R.string.s_app_need_restart_popup_message)
                    }.show()
                    true
                }
                "close" -> {
                    finishAfterTransition()
                    true
                }
                else -> {
                    false
                }
            }
        } else
            false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A layout without a toolbar skips the action bar setup. The title is null when the intent
        // carries no title extra.
        toolbar?.let { toolbar ->
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(resources.getBoolean(R.bool.display_back_button))
                title = intent.getStringExtra(KEY_WEBVIEW_TITLE)
            }
        }

        // The transparent background lets the activity's own background show wherever the page
        // draws nothing.
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
        }
        webView.webViewClient = CertWebViewClient(this)
        webView.webChromeClient = ConfirmWebChromeClient()

        // With no URL extra, the blank page is loaded instead.
        webView.loadUrl(intent.getStringExtra(KEY_WEBVIEW_URL)
                ?: "about:blank")
    }

    /**
     * The WebView is cleared and destroyed before super.onDestroy, while the activity still holds
     * it.
     */
    override fun onDestroy() {
        webView.removeAllViews()
        webView.destroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back steps through the page history first. Only when there is no history left does the
        // key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Every touch or key on this screen calls markStarted on the application's instance
        // holder.
        DiamondApplication.instanceHolder.markStarted()
    }

    companion object {
        /**
         * Callers put the toolbar title and the page address under these keys before starting the
         * activity.
         */
        const val KEY_WEBVIEW_TITLE = "WEBVIEW_KEY_TITLE"

        const val KEY_WEBVIEW_URL = "WEBVIEW_KEY_URL"

        const val KEY_WEBVIEW_RESULT = "WEBVIEW_RESULT_KEY"

        const val WEBVIEW_RESULT_LOGOUT = "WEBVIEW_RESULT_LOGOUT"

        const val WEBVIEW_RESULT_ACCOUNT_DELETED = "WEBVIEW_RESULT_ACCOUNT_DELETED"

        /**
         * Runs once, when the companion object is first loaded, before any instance is created.
         */
        init {
            // Allows vector drawables to be loaded from resources
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}
