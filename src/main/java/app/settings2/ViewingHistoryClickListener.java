/*
 * Handles SettingsFragment preference clicks for viewing-history and debug actions, selected by
 * actionId. Id 0 only pops the back stack. Id 1 logs a user action, clears the presenter's caches,
 * and pops. Id 2 starts the item filtering screen with argument 2, and id 3 passes the preference
 * to fragment.open. Every other id dumps DMS settings, shows a toast, and pops.
 */
package app.settings2;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import app.util.ViewHelpers;

import com.alrelio.diamondcore.ui.channellist.tv.FilteringItemsActivityTV;

import dms.DmsSettingsManager;

public final class ViewingHistoryClickListener implements Preference.OnPreferenceClickListener {
    // Selects which preference action this listener runs
    public final int actionId;
    public final SettingsFragment fragment;

    public ViewingHistoryClickListener(SettingsFragment settingsFragment, int i) {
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
                // The pop result is returned, so a click with an empty back stack is not reported
                // as handled.
                return settingsFragment.getParentFragmentManager().popBackStackImmediate();
            case 1:
                SettingsFragment settingsFragment2 = this.fragment;
                ViewHelpers.ensureParameterNotNull(settingsFragment2, "this$0");
                ViewHelpers.ensureParameterNotNull(preference, "it");
                // The action is logged before caches are cleared, so it is recorded even if
                // clearing fails.
                settingsFragment2.getPreferenceHandler().logUserAction("delete viewing history");
                settingsFragment2.getPresenter().clearCaches();
                return settingsFragment2.getParentFragmentManager().popBackStackImmediate();
            case 2:
                SettingsFragment settingsFragment3 = this.fragment;
                ViewHelpers.ensureParameterNotNull(settingsFragment3, "this$0");
                ViewHelpers.ensureParameterNotNull(preference, "it");
                FragmentActivity activity = settingsFragment3.getActivity();
                // With no attached activity the screen is skipped, but the click still counts as
                // handled.
                if (activity != null) {
                    FilteringItemsActivityTV.Companion.start(activity, 2);
                }
                return true;
            case 3:
                SettingsFragment settingsFragment4 = this.fragment;
                ViewHelpers.ensureParameterNotNull(settingsFragment4, "this$0");
                ViewHelpers.ensureParameterNotNull(preference, "it");
                settingsFragment4.open(preference);
                return true;
            default:
                SettingsFragment settingsFragment5 = this.fragment;
                ViewHelpers.ensureParameterNotNull(settingsFragment5, "this$0");
                ViewHelpers.ensureParameterNotNull(preference, "it");
                // The dump and the toast always run before the pop; only the pop decides the
                // return value.
                DmsSettingsManager.getInstance().dumpSettings();
                Toast.makeText(settingsFragment5.getContext(), "Settings dumped", Toast.LENGTH_SHORT).show();
                return settingsFragment5.getParentFragmentManager().popBackStackImmediate();
        }
    }
}
