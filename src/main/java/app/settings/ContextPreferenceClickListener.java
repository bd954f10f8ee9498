/*
 * Preference click listener that keeps a target Preference and an integer selector. Each click
 * either delegates to SettingsFragment or runs a permission check through a shared static checker.
 */
package app.settings;

import android.content.Context;

import androidx.preference.Preference;

import app.events.EventHolder;
import callbacks2.PermissionChecker2;

public final class ContextPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final int lambdaId;
    public final Preference targetPreference;

    public ContextPreferenceClickListener(Preference preference, int i) {
        this.lambdaId = i;
        this.targetPreference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.lambdaId) {
            case 0:
                // Both the preference captured at construction and the one actually clicked are
                // passed on, and SettingsFragment's return value becomes the handled flag.
                return SettingsFragment.onInstallReferrerPreferenceClick(this.targetPreference, preference);
            default:
                // The static checker may be unset. In that case nothing runs, but the click is
                // still reported as handled. The context comes from the captured preference, not
                // the clicked one.
                PermissionChecker2 permissionChecker = EventHolder.permissionChecker;
                if (permissionChecker != null) {
                    Context context = this.targetPreference.getContext();
                    permissionChecker.checkPermission(context);
                }
                return true;
        }
    }
}
