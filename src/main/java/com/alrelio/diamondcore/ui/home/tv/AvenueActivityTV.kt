/*
 * Hosts a TV avenue screen. Its parameters arrive in a nested bundle built by open and are
 * unpacked into public fields in onCreate. The content fragment comes from
 * HomeAvenuesFragmentFactory and is added only once login state reports a completed login or guest
 * session; states without a usable session close the activity instead. As a HostView it exposes
 * the progress bar, error toasts and the current fragment. As StateRestorable it relaunches the
 * screen from a saved bundle.
 */
package com.alrelio.diamondcore.ui.home.tv

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.home.avenues.HomeAvenuesFragmentFactory
import app.hub.HostView
import app.hub.StateRestorable
import logging.Logger2
import app.navigation2.NavigationActivity
import app.resources4.LayoutIds
import app.resources4.ViewIds
import app.resources4.StringResources
import app.resources4.StyleIds
import app.util.getParcelableCompat
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import com.alrelio.diamondcore.base.manager.ConnectivityManager2
import com.alrelio.diamondcore.login.LoginStateManager
import com.alrelio.diamondcore.ui.custom.CustomProgressBar
import app.resources6.ChangeObserver
import login.LoginState

class AvenueActivityTV : NavigationActivity(LayoutIds.avenue_activity), StateRestorable, HostView {

    companion object {

        fun open(
            context: Context,
            avenueImageUrl: String?,
            avenueKey: String?,
            endpoint: PlatformApiEndpoint?,
            feedItem: FeedItem?,
            options: Map<String, Any>?
        ) {
            // Only non-null arguments are written, so onCreate checks containsKey and leaves any
            // absent ones null.
            Intent(context, AvenueActivityTV::class.java).apply {
                Bundle().apply {
                    avenueImageUrl?.let {
                        putString("avenue_image_url", it)
                    }
                    avenueKey?.let {
                        putString("avenue_key", it)
                    }
                    endpoint?.let {
                        putParcelable("avenue_endpoint", it)
                    }
                    feedItem?.let {
                        putParcelable("avenue_feed_item", it)
                    }
                    options?.let {
                        // options must actually be a HashMap; any other Map implementation makes
                        // this cast throw ClassCastException.
                        putSerializable("avenue_options", it as HashMap<*, *>)
                    }
                }.run {
                    putExtra("avenue_key_params", this)
                }
            }.run {
                ContextCompat.startActivity(context, this, null)
            }
        }
    }

    /**
     * The bar is looked up on first use, not at construction, when the activity has no views yet.
     */
    private val loadingLazy = lazy { findViewById<CustomProgressBar>(ViewIds.loading) }
    private val loading: CustomProgressBar by loadingLazy
    var avenueImageUrl: String? = null
    var avenueKey: String? = null
    var endpoint: PlatformApiEndpoint? = null
    var feedItem: FeedItem? = null
    var options: HashMap<*, *>? = null

    override fun showAlert(message: String, code: String?) {
        Logger2.instance.log("showError() called with: message = [$message], code = [$code]")
        // With code "E12" the message is the generic error text followed by " (E12)"; a null code
        // shows the generic text alone.
        val msg = code?.let {
            String.format(
                "%s (%s)",
                getText(StringResources.s_error_generic),
                it
            )
        } ?: getText(StringResources.s_error_generic)
        Toast.makeText(baseContext, msg, Toast.LENGTH_LONG).show()
    }

    override fun restoreState(savedInstanceState: Bundle) {
        savedInstanceState.run {
            // This reads "open_hub_…" keys, which differ from the keys open writes. It then starts
            // a new AvenueActivityTV through open rather than filling in this instance's fields.
            open(
                this@AvenueActivityTV,
                getString("open_hub_channel_hub_image_url"),
                getString("open_hub_hub_key"),
                getParcelableCompat<PlatformApiEndpoint>(
                    "open_hub_channel_hub_endpoint",
                    PlatformApiEndpoint::class.java
                ),
                getParcelableCompat<FeedItem>(
                    "open_hub_channel_hub_feed_item",
                    FeedItem::class.java
                ),
                getStringArrayList("open_hub_channel_data")?.let {
                    // The saved string list becomes the single "channelList" option. When there is
                    // no list, options is passed as null.
                    mutableMapOf<String, Any>("channelList" to it)
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme must run before super.onCreate so the Leanback avenues theme is in place before
        // any view is created.
        setTheme(StyleIds.AppTheme_Leanback_Avenues)
        super.onCreate(savedInstanceState)

        intent?.getBundleExtra("avenue_key_params")?.apply {
            if (containsKey("avenue_image_url")) {
                avenueImageUrl = getString("avenue_image_url")
            }
            if (containsKey("avenue_key")) {
                avenueKey = getString("avenue_key")
            }
            if (containsKey("avenue_endpoint")) {
                endpoint = getParcelableCompat("avenue_endpoint", PlatformApiEndpoint::class.java)
            }
            if (containsKey("avenue_feed_item")) {
                feedItem = getParcelableCompat("avenue_feed_item", FeedItem::class.java)
            }
            if (containsKey("avenue_options")) {
                // This getSerializable overload is deprecated on newer APIs. A stored value that
                // is not a HashMap would throw on the cast.
                @Suppress("DEPRECATION")
                options = getSerializable("avenue_options") as HashMap<*, *>?
            }
        }

        LoginStateManager.stateData.apply {
            observe(this@AvenueActivityTV, ChangeObserver({ state: LoginState? ->
                when(state) {
                    LoginState.UNREGISTERED,
                    LoginState.LOGIN_IN_PROGRESS,
                    LoginState.STOPPED,
                    LoginState.LOGIN_ERROR -> {
                        // States without a usable session close the screen, running its exit
                        // transition.
                        finishAfterTransition()
                    }
                    // Null and any unlisted state fall through to the empty else branch and change
                    // nothing.
                    LoginState.LOGIN_COMPLETE,
                    LoginState.GUEST_COMPLETE -> {
                        supportFragmentManager.fragments.run {
                            // The fragment is added only when none exists, so repeated completion
                            // events, or fragments restored after recreation, do not stack a
                            // second avenue fragment.
                            if (isEmpty()) {
                                hideProgress()

                                // The tag falls back to "avenue" when no key was passed.
                                val tag = avenueKey ?: "avenue"
                                // The factory result must be a Fragment; otherwise the cast
                                // throws.
                                val fragment = HomeAvenuesFragmentFactory(this@AvenueActivityTV).invoke() as Fragment
                                supportFragmentManager.beginTransaction().apply {
                                    add(ViewIds.fragment_container, fragment, tag)
                                }.commit()
                                // Asks for the options menu to be rebuilt now that the fragment is
                                // present.
                                invalidateOptionsMenu()
                            }
                        }
                    }
                    else -> { }
                }
            }, 1))
        }
    }

    override fun showProgress() {
        // A missing connectivity status counts as offline, so the bar is hidden rather than shown.
        val isOnline = ConnectivityManager2.distinctStatus
            .value?.isOnline == true

        if (isOnline) {
            loading.showDelayed()
        } else {
            loading.hide()
        }
    }

    override fun setLoadingVisible(visible: Boolean) {
        // Unlike showProgress, this ignores connectivity and follows the flag alone.
        if (visible) {
            loading.showDelayed()
        } else {
            loading.hide()
        }
    }

    override fun hideProgress() {
        loading.hide()
    }

    override fun getFragment(): Fragment? {
        // Returns the last fragment in the manager's list, or null when none is attached.
        return supportFragmentManager.fragments.run {
            lastOrNull()
        }
    }
}
