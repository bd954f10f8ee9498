/*
 * Routes preference events to settings screens: a change on a list preference saves the chosen
 * registration URL through the TV settings presenter, and a click passes the captured preference
 * to the other settings fragment. Each method casts target and param to the types it needs.
 */
package app.ui.callbacks

import androidx.preference.ListPreference
import androidx.preference.Preference
import app.settings.SettingsFragment
import app.settings2.SettingsFragment as TvSettingsFragment

/**
 * Callback object that implements several functional interfaces for its [target],
 * with an extra [param] captured at creation.
 */
class PreferenceCallbackAdapter(
    private val target: Any,
    private val param: Any
) : Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val target = target as TvSettingsFragment
        val listPreference = param as ListPreference
        val value = newValue as String
        target.presenter.setRegistrationUrl(listPreference.context, value)
        // The summary is read back from the presenter rather than set from value, so it shows what
        // the presenter holds after saving.
        listPreference.summary = target.presenter.getRegistrationUrl()
        return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val target = target as SettingsFragment
        val clicked = param as Preference
        return target.selectGuestUrlClick(clicked)
    }
}
