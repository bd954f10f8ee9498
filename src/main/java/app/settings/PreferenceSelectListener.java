/*
 * Preference click listener that lets one class stand for five SettingsFragment click handlers,
 * chosen by the integer passed to the constructor.
 */
package app.settings;

import androidx.preference.Preference;

public final class PreferenceSelectListener implements Preference.OnPreferenceClickListener {
    public final int lambdaId;
    public final SettingsFragment fragment;

    public PreferenceSelectListener(SettingsFragment settingsFragment, int i) {
        this.lambdaId = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Ids 0 to 3 are matched explicitly. Any other value, out-of-range ones included, reaches
        // openDeletePreference. The handler's boolean is returned as the handled flag.
        switch (this.lambdaId) {
            case 0:
                return SettingsFragment.openRemoteControlClick(this.fragment, preference);
            case 1:
                return SettingsFragment.onCreatePreferenceClick66(this.fragment, preference);
            case 2:
                return SettingsFragment.openExcludedLanguagesClick(this.fragment, preference);
            case 3:
                return SettingsFragment.openStbPairingPreference(this.fragment, preference);
            default:
                return SettingsFragment.openDeletePreference(this.fragment, preference);
        }
    }
}
