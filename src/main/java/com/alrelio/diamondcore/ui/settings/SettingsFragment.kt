/*
 * Main settings screen built from R.xml.settings and titled with the s_settings string.
 */
package com.alrelio.diamondcore.ui.settings

import com.alrelio.diamondcore.R

class SettingsFragment : app.settings.SettingsFragment(R.xml.settings, true) {

    override fun getFragmentName(): String {
        return requireContext().getString(R.string.s_settings)
    }
}
