/*
 * Handles clicks on SettingsFragment preferences, with one instance per action chosen by actionId
 * at construction. Action 0 pops the settings back stack, logs out with FALSE, and finishes the
 * activity. Action 1 opens the channel filtering screen with argument 3. Any other id hands the
 * preference to fragment.open. Every branch returns true, so the click always counts as handled.
 */
package app.settings2;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import app.util.ViewHelpers;

import com.alrelio.diamondcore.ui.channellist.tv.FilteringChannelsActivityTV;

public final class ChannelsFilterClickListener implements Preference.OnPreferenceClickListener {
    // Selects which preference action this listener runs
    public final int actionId;
    public final SettingsFragment fragment;

    public ChannelsFilterClickListener(SettingsFragment settingsFragment, int i) {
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
                // Taken before the pop, which detaches this fragment from its activity.
                Activity activity = settingsFragment.getActivity();
                // The pop runs synchronously, so the fragment has already left the back stack when
                // logout is called.
                settingsFragment.getParentFragmentManager().popBackStackImmediate();
                // The logout runs even when no activity is attached. Only the finishing step needs
                // the activity.
                settingsFragment.getPresenter().logout(Boolean.FALSE);
                // If the fragment had no activity, the logout still runs but no activity is
                // finished.
                if (activity != null) {
                    activity.finishAfterTransition();
                }
                break;

            case 1:
                SettingsFragment settingsFragment2 = this.fragment;
                ViewHelpers.ensureParameterNotNull(settingsFragment2, "this$0");
                ViewHelpers.ensureParameterNotNull(preference, "it");
                FragmentActivity activity2 = settingsFragment2.getActivity();
                // When the fragment is detached nothing opens, yet the click is still reported as
                // handled.
                if (activity2 != null) {
                    FilteringChannelsActivityTV.Companion.start(activity2, 3);
                }
                break;

            default:
                SettingsFragment settingsFragment3 = this.fragment;
                ViewHelpers.ensureParameterNotNull(settingsFragment3, "this$0");
                ViewHelpers.ensureParameterNotNull(preference, "it");
                settingsFragment3.open(preference);
                break;
        }
        return true;
    }
}
