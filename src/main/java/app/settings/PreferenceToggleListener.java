/*
 * Preference click listener holding a SettingsFragment and a selector that picks one of three
 * static click handlers.
 */
package app.settings;

import androidx.preference.Preference;

public final class PreferenceToggleListener implements Preference.OnPreferenceClickListener {
    public final int lambdaId;
    public final SettingsFragment fragment;

    public PreferenceToggleListener(SettingsFragment settingsFragment, int i) {
        this.lambdaId = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Id 0 goes to clearTokenClick and id 1 to the cookies handler. Every other value falls to
        // the viewing-history deletion confirmation.
        switch (this.lambdaId) {
            case 0:
                return SettingsFragment.clearTokenClick(this.fragment, preference);
            case 1:
                return SettingsFragment.openCookiesPreference(this.fragment, preference);
            default:
                return SettingsFragment.confirmDeleteViewingHistoryClick(this.fragment, preference);
        }
    }
}
