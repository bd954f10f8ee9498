package com.alrelio.deeplink

import android.content.Context
import androidx.startup.Initializer

/**
 * Plugin that supports deeplinking in the App.
 */
@Suppress("unused")
class DeeplinkPlugin : Initializer<Unit> {

    /**
     * Dependencies required. None at the moment.
     * @return List of classes ([Class]) that extends [Initializer]
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()

    /**
     * Reads the website host from the resources.
     * @param context the Context instance [Context] that represents the global state to run the plugin
     */
    override fun create(context: Context) {
        // The dependency list is empty, so this gives no ordering against other startup
        // initializers.
        val host = context.getText(R.string.website_host)
        host.length
    }
}
