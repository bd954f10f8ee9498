/*
 * Runs at app startup through AndroidX App Startup and ties initialize and shutdown to the whole
 * process's lifecycle. initialize runs each time the app comes to the foreground (onStart), and
 * shutdown runs each time it goes to the background (onStop), both with the Context given to
 * create.
 */
package com.alrelio.common.plugin

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.Initializer
import callbacks2.ContextCallbacks

abstract class PluginService : Initializer<Unit>, ContextCallbacks {

    override fun create(context: Context) : Unit {
        registerLifecycleObserver(context)
    }

    /**
     * Listing ProcessLifecycleInitializer makes ProcessLifecycleOwner ready before get() is
     * called.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        mutableListOf(ProcessLifecycleInitializer::class.java)

    open fun registerLifecycleObserver(context: Context) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                initialize(context)
            }

            override fun onStop(owner: LifecycleOwner) {
                shutdown(context)
            }
        })
    }
}
