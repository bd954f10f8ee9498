/*
 * An androidx.startup initializer that, when it runs, registers the TV guide destination with
 * NavigationActivity.
 */
package com.alrelio.tvguide

import android.content.Context

import androidx.startup.Initializer
import app.epg.EpgActivityLauncher
import app.navigation2.NavigationActivity

class Plugin : Initializer<Any> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        // No other initializer has to run first.
        return ArrayList()
    }
    override fun create(context: Context): Any {
        NavigationActivity.registerDestination(NavigationActivity.NavDestination.TvGuide, EpgActivityLauncher())
        return Unit
    }
}
