/*
 * Registers VideofuturAuthority with AuthoritiesManager when androidx.startup runs this
 * initializer, and declares no other initializers that must run first.
 */
package com.alrelio.vf.core

import android.content.Context
import androidx.startup.Initializer
import app.authority.AuthoritiesManager
import app.vod.VideofuturAuthority

class Plugin : Initializer<Unit> {
    override fun create(context: Context) {
        AuthoritiesManager.register(VideofuturAuthority)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf()

}
