/*
 * Debug settings screen built from R.xml.settings_debug and named Debug; @Keep keeps it through
 * code shrinking.
 */
package com.alrelio.diamondcore.ui.settings

import androidx.annotation.Keep
import com.alrelio.diamondcore.R

@Keep
class SettingsFragmentDebug : app.settings.SettingsFragment(R.xml.settings_debug, false) {

    override fun getFragmentName(): String {
        return "Debug"
    }
}
