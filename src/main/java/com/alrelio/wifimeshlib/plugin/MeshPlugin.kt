/*
 * Declares an App Startup initializer with no dependencies. Each time the startup library runs its
 * create, it installs a fresh AppUtils into ActivityCallbacksHolder.
 */
package com.alrelio.wifimeshlib.plugin

import android.content.Context
import androidx.startup.Initializer
import app.callbacks.ActivityCallbacksHolder
import app.subscription2.AppUtils

class MeshPlugin : Initializer<Any> {

    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf()

    override fun create(context: Context) {
        // Each create call replaces whatever ActivityCallbacksHolder.appUtils held before.
        ActivityCallbacksHolder.appUtils = AppUtils()
    }
}
