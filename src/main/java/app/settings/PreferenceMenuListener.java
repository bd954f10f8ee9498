/*
 * Preference click listener that forwards each click, together with its SettingsFragment, to one
 * of four static handlers chosen by a construction-time selector.
 */
package app.settings;

import androidx.preference.Preference;

public final class PreferenceMenuListener implements Preference.OnPreferenceClickListener {
    public final int lambdaId;
    public final SettingsFragment fragment;

    public PreferenceMenuListener(SettingsFragment settingsFragment, int i) {
        this.lambdaId = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Ids 0 to 2 select specific handlers. Any other id uses onCreatePreferenceClick38, and
        // each handler's boolean result is returned unchanged.
        switch (this.lambdaId) {
            case 0:
                return SettingsFragment.unlockDebugOnTap(this.fragment, preference);
            case 1:
                return SettingsFragment.openRateAppPreference(this.fragment, preference);
            case 2:
                return SettingsFragment.openNpvrClick(this.fragment, preference);
            default:
                return SettingsFragment.onCreatePreferenceClick38(this.fragment, preference);
        }
    }
}
