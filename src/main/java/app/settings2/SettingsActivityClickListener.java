/*
 * Handles SettingsFragment preference clicks, with the branch chosen by actionId. Id 0 sends a
 * guest to login through RegistrationManager, then finishes the activity. Id 1 starts the item
 * filtering screen with argument 1, and id 2 pops the back stack. Id 3 and all other ids pass the
 * preference to fragment.open. Each branch returns true, except the pop, which returns its own
 * result.
 */
package app.settings2;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import app.util.ViewHelpers;

import com.alrelio.diamondcore.ui.channellist.tv.FilteringItemsActivityTV;

import app.auth.api.RegistrationManager;

public final class SettingsActivityClickListener implements Preference.OnPreferenceClickListener {
    // Selects which preference action this listener runs
    public final int actionId;
    public final SettingsFragment fragment;

    public SettingsActivityClickListener(SettingsFragment settingsFragment, int i) {
        this.actionId = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.actionId) {
            case 0:
                SettingsFragment settingsFragment = this.fragment;
                ViewHelpers.ensureParameterNotNull(settingsFragment, "this$0");
                ViewHelpers.ensureParameterNotNull(preference, "it");
                Activity activity = settingsFragment.getActivity();
                if (activity != null) {
                    // requireContext cannot throw here, because a non-null activity means the
                    // fragment is attached.
                    Context context = settingsFragment.requireContext();
                    ViewHelpers.ensureExpressionNotNull(context, "requireContext()");
                    // The redirect is started from this activity before finishAfterTransition
                    // closes it, so the activity is still alive when the redirect is issued.
                    RegistrationManager.getInstance(context).redirectGuestToLogin(activity);
                    activity.finishAfterTransition();
                }
                // True is returned even when the fragment had no activity and nothing happened.
                return true;
            case 1:
                SettingsFragment settingsFragment2 = this.fragment;
                ViewHelpers.ensureParameterNotNull(settingsFragment2, "this$0");
                ViewHelpers.ensureParameterNotNull(preference, "it");
                FragmentActivity activity2 = settingsFragment2.getActivity();
                if (activity2 != null) {
                    FilteringItemsActivityTV.Companion.start(activity2, 1);
                }
                return true;
            case 2:
                SettingsFragment settingsFragment3 = this.fragment;
                ViewHelpers.ensureParameterNotNull(settingsFragment3, "this$0");
                ViewHelpers.ensureParameterNotNull(preference, "it");
                // Returns false when the back stack had nothing to pop, which leaves the click
                // unhandled.
                return settingsFragment3.getParentFragmentManager().popBackStackImmediate();
            case 3:
                SettingsFragment settingsFragment4 = this.fragment;
                ViewHelpers.ensureParameterNotNull(settingsFragment4, "this$0");
                ViewHelpers.ensureParameterNotNull(preference, "it");
                settingsFragment4.open(preference);
                return true;
            // Behaves the same as case 3, so any id above 3 also just opens the preference.
            default:
                SettingsFragment settingsFragment5 = this.fragment;
                ViewHelpers.ensureParameterNotNull(settingsFragment5, "this$0");
                ViewHelpers.ensureParameterNotNull(preference, "it");
                settingsFragment5.open(preference);
                return true;
        }
    }
}
