/*
 * Handles SettingsFragment preference clicks, with the action fixed by actionId. Ids 0 and 1 start
 * the channel filtering screen with arguments 1 and 2, and only when an activity is attached. Id 2
 * passes the preference to fragment.open. Any other id clears the presenter's token, shows a short
 * toast, and pops the back stack.
 */
package app.settings2;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import app.util.ViewHelpers;

import com.alrelio.diamondcore.ui.channellist.tv.FilteringChannelsActivityTV;

public final class FilteringClickListener implements Preference.OnPreferenceClickListener {
    // Selects which preference action this listener runs
    public final int actionId;
    public final SettingsFragment fragment;

    public FilteringClickListener(SettingsFragment settingsFragment, int i) {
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
                FragmentActivity activity = settingsFragment.getActivity();
                if (activity != null) {
                    FilteringChannelsActivityTV.Companion.start(activity, 1);
                }
                // Returns true even when no activity was attached and nothing started.
                return true;
            case 1:
                SettingsFragment settingsFragment2 = this.fragment;
                ViewHelpers.ensureParameterNotNull(settingsFragment2, "this$0");
                ViewHelpers.ensureParameterNotNull(preference, "it");
                FragmentActivity activity2 = settingsFragment2.getActivity();
                if (activity2 != null) {
                    FilteringChannelsActivityTV.Companion.start(activity2, 2);
                }
                return true;
            case 2:
                SettingsFragment settingsFragment3 = this.fragment;
                ViewHelpers.ensureParameterNotNull(settingsFragment3, "this$0");
                ViewHelpers.ensureParameterNotNull(preference, "it");
                settingsFragment3.open(preference);
                return true;
            default:
                SettingsFragment settingsFragment4 = this.fragment;
                ViewHelpers.ensureParameterNotNull(settingsFragment4, "this$0");
                ViewHelpers.ensureParameterNotNull(preference, "it");
                // The token is cleared before the toast and the pop, so it is gone even if the pop
                // finds nothing to remove.
                settingsFragment4.getPresenter().clearToken();
                Toast.makeText(settingsFragment4.getContext(), "Token cleared", Toast.LENGTH_SHORT).show();
                // The result of the pop is returned: true only when an entry was popped, otherwise
                // false, which leaves the click unhandled by this listener.
                return settingsFragment4.getParentFragmentManager().popBackStackImmediate();
        }
    }
}
