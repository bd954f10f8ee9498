/*
 * Preference click listener that bundles a SettingsFragment with a selector fixed at construction,
 * so one class serves five different click handlers.
 */
package app.settings;

import androidx.preference.Preference;

public final class PreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final int lambdaId;
    public final SettingsFragment fragment;

    public PreferenceClickListener(SettingsFragment settingsFragment, int i) {
        this.lambdaId = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Ids 0 to 3 each map to one static SettingsFragment method. Any other value, including
        // out-of-range ones, reaches openAccessPreference. The returned boolean goes back to the
        // Preference as the handled flag.
        switch (this.lambdaId) {
            case 0:
                return SettingsFragment.onCreatePreferenceClick17(this.fragment, preference);
            case 1:
                return SettingsFragment.onCreatePreferenceClick26(this.fragment, preference);
            case 2:
                return SettingsFragment.openAboutUsPreference(this.fragment, preference);
            case 3:
                return SettingsFragment.confirmDeleteWishlistClick(this.fragment, preference);
            default:
                return SettingsFragment.openAccessPreference(this.fragment, preference);
        }
    }
}
