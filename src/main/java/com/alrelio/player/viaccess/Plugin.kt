/*
 * Registers, at app startup through AndroidX App Startup, the VoPlayer class name under the key
 * "viaccess" in CallbackRegistry, with no dependencies.
 */
package com.alrelio.player.viaccess

import android.content.Context
import androidx.startup.Initializer
import app.player2.VoPlayer
import callbacks2.CallbackRegistry

class Plugin : Initializer<Any> {
    override fun create(context: Context): Any {
        CallbackRegistry.callbacks["viaccess"] = VoPlayer::class.java.name
        return Unit
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return ArrayList()
    }
}
