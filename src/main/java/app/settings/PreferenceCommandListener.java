/*
 * Preference click listener holding a SettingsFragment and a selector. Each click is forwarded to
 * one of four static SettingsFragment handlers.
 */
package app.settings;

import androidx.preference.Preference;

public final class PreferenceCommandListener implements Preference.OnPreferenceClickListener {
    public final int lambdaId;
    public final SettingsFragment fragment;

    public PreferenceCommandListener(SettingsFragment settingsFragment, int i) {
        this.lambdaId = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Ids 0 to 2 are matched explicitly. Every other value falls to the logout confirmation
        // handler, whose return value is passed back as the handled flag.
        switch (this.lambdaId) {
            case 0:
                return SettingsFragment.onCreatePreferenceClick69(this.fragment, preference);
            case 1:
                return SettingsFragment.openDataPolicyPreference(this.fragment, preference);
            case 2:
                return SettingsFragment.openFavouriteChannelsClick(this.fragment, preference);
            default:
                return SettingsFragment.confirmLogoutClick(this.fragment, preference);
        }
    }
}
