/*
 * Hosts the phone settings screen with an optional toolbar. Its start helper sends TV devices to
 * SettingsActivityTV instead.
 */
package com.alrelio.diamondcore.ui.settings

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.navigation2.NavigationActivity
import config.AppConfig
import com.alrelio.diamondcore.R
import com.alrelio.diamondcore.ui.settings.tv.SettingsActivityTV

class SettingsActivity : NavigationActivity(R.layout.settings_activity) {

    /**
     * The toolbar is looked up on first use. When the layout has none, no action bar is installed
     * from it and no title is set.
     */
    private val toolbarLazy = lazy { findViewById<Toolbar>(R.id.toolbar) }
    val toolbar: Toolbar? get() = toolbarLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar?.apply {
            setSupportActionBar(this)
            if (R.string.s_settings != 0) {
                val title = getString(R.string.s_settings)
                supportActionBar?.setTitle(title)
            }
        }
        // Whether the up arrow shows is read from the display_back_button boolean resource.
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(resources.getBoolean(R.bool.display_back_button))
        }
    }

    companion object {
        fun start(context: Context) {
            // On TV, the settings screen slides in from the right using a custom animation bundle.
            if (AppConfig.getInstance(context).isTv) {
                context.startActivity(
                    Intent(context, SettingsActivityTV::class.java),
                    ActivityOptions.makeCustomAnimation(
                        context,
                        R.anim.slide_in_right,
                        R.anim.slide_out_right
                    ).toBundle()
                )
            } else {
                context.startActivity(Intent(context, SettingsActivity::class.java))
            }
        }
    }
}
