package com.alrelio.wifimeshlib.plugin

import android.content.Context
import registry.Registry
import startup.Initializer
import app.subscription2.AppUtils

class MeshPlugin : Initializer<Any> {

    /**
     * No other initializer needs to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf()

    override fun create(context: Context) {
        // Each create call replaces whatever Registry.appUtils held before.
        Registry.appUtils = AppUtils()
    }
}
