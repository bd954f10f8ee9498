/*
 * Hosts the TV settings in a single SettingsFragmentHost. The host is added on first start under
 * the tag "SettingsActivityTV", and onPreferenceStartScreen later finds it by that tag and
 * forwards nested preference screens to it.
 */
package com.alrelio.diamondcore.ui.settings.tv

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import com.alrelio.diamondcore.base.DiamondApplication
import app.settings2.SettingsFragmentHost
import app.resources4.R

class SettingsActivityTV : FragmentActivity(R.layout.settings_activity), PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    // Preference fragments hand the nested screens they let open to their activity.
    override fun onPreferenceStartScreen(caller: PreferenceFragmentCompat, pref: PreferenceScreen): Boolean {
        // Without a host under that tag, false reports the screen as not handled here.
        val host = supportFragmentManager.findFragmentByTag("SettingsActivityTV") as? SettingsFragmentHost ?: return false
        host.onPreferenceStartScreen(caller, pref)
        return true
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity becomes visible, so the host is added only while the
        // manager holds no fragment at all. This keeps a second host from being stacked on a
        // restored one.
        if (supportFragmentManager.fragments.size == 0) {
            val f = SettingsFragmentHost()
            supportFragmentManager.commit {
                setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right)
                add(R.id.root_view, f, "SettingsActivityTV")
                // The add is recorded on the back stack under the same name, so a back press
                // reverses it with the slide-out animation.
                addToBackStack("SettingsActivityTV")
            }
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        DiamondApplication.instanceHolder.markStarted()
    }
}
