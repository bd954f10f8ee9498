/*
 * Preference click listener with a SettingsFragment and a two-way selector fixed at construction.
 */
package app.settings;

import androidx.preference.Preference;

public final class PreferenceOpenListener implements Preference.OnPreferenceClickListener {
    public final int lambdaId;
    public final SettingsFragment fragment;

    public PreferenceOpenListener(SettingsFragment settingsFragment, int i) {
        this.lambdaId = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Id 0 opens the customer service handler. Every other value goes to the legal notices
        // handler, and its result is returned unchanged.
        switch (this.lambdaId) {
            case 0:
                return SettingsFragment.openCustomerServicePreference(this.fragment, preference);
            default:
                return SettingsFragment.openLegalNoticesPreference(this.fragment, preference);
        }
    }
}
