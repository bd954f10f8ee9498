/*
 * User preferences screen built from R.xml.settings_user and named by
 * s_settings_preferences_title; @Keep keeps it through code shrinking.
 */
package com.alrelio.diamondcore.ui.settings

import androidx.annotation.Keep
import com.alrelio.diamondcore.R

@Keep
class SettingsFragmentUser : app.settings.SettingsFragment(R.xml.settings_user, false) {

    override fun getFragmentName(): String {
        return requireContext().getString(R.string.s_settings_preferences_title)
    }
}
