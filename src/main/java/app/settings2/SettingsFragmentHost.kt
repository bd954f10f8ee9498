/*
 * Creates and shows settings fragments for the preference host. The first screen and every nested
 * PreferenceScreen tap both load the same root XML. A nested tap also passes the tapped
 * preference's key as the root key. newSettingsFragment builds each fragment by putting the
 * resource id and the root key into its arguments. Destroying the host also finishes its activity.
 */
package app.settings2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import app.resources4.XmlResources
import preferencehost.BasePreferenceHostFragment

/**
 * Host for [SettingsFragment], this host adapter is used for manage nested screens of
 * preferences hierarchy
 *
 */
class SettingsFragmentHost : BasePreferenceHostFragment() {

    // Opens the root of the settings hierarchy.
    override fun onPreferenceStartInitialScreen() {
        val rootXml = XmlResources.settings
        // A null root key asks for the hierarchy from its top rather than from a nested screen.
        val settingsFragment = newSettingsFragment(rootXml, null)
        startPreferenceFragment(settingsFragment)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing the settings host also closes the activity that holds it, with its exit
        // transition.
        activity?.finishAfterTransition()
    }

    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {
        // Returning false reports the request as not handled here, so fragment-based preferences
        // get no custom navigation from this host.
        return false
    }

    override fun onPreferenceStartScreen(caller: PreferenceFragmentCompat, pref: PreferenceScreen) {
        val rootXml = XmlResources.settings
        // Reuses the root XML but roots the new fragment at the tapped screen's key.
        val settingsFragment = newSettingsFragment(rootXml, pref.key)
        startPreferenceFragment(settingsFragment)
    }

    fun newSettingsFragment(xmlId: Int, rootKey: String?): Fragment {
        val arguments = Bundle().apply {
            putInt("bundle_preference_resource", xmlId)
            // A null rootKey is stored as a null string under its key.
            putString("bundle_preference_root", rootKey)
        }
        val fragment = SettingsFragment()
        fragment.arguments = arguments
        return fragment
    }
}
