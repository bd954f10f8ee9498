package app.preferences

import androidx.preference.Preference
import dms.DmsSettingsManager

/**
 * Whether the operator's settings leave this preference on: the DMS "settings" section may turn a
 * preference off under its key; a preference without a key, or one the section does not name, is on.
 */
fun Preference.isPreferenceEnabled(): Boolean {
    val key = key ?: return true
    return DmsSettingsManager.getInstance().getBoolean("settings", key, true)
}
