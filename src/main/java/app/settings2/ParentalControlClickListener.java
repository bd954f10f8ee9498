/*
 * Serves SettingsFragment in two roles: as a preference click listener chosen by actionId, and as
 * an activity-result callback. Id 1 pops the back stack and id 2 passes the preference to
 * fragment.open. Every other id, 0 included, shows a toast, enqueues ViewingHistoryCleanupWorker,
 * and pops. The result callback ignores actionId; it reopens the parental-control screen only when
 * the returned intent reports a new PIN.
 */
package app.settings2;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import app.util.ViewHelpers;

import com.alrelio.diamondcore.viewinghistory.ViewingHistoryCleanupWorker;

public final class ParentalControlClickListener implements ActivityResultCallback<ActivityResult>, Preference.OnPreferenceClickListener {
    // Selects which preference action this listener runs
    public final int actionId;
    public final SettingsFragment fragment;

    public ParentalControlClickListener(SettingsFragment settingsFragment, int i) {
        this.actionId = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.actionId) {
            case 1:
                SettingsFragment settingsFragment = this.fragment;
                ViewHelpers.ensureParameterNotNull(settingsFragment, "this$0");
                ViewHelpers.ensureParameterNotNull(preference, "it");
                // The pop result becomes the return value, so the click is handled only if an
                // entry was popped.
                return settingsFragment.getParentFragmentManager().popBackStackImmediate();
            case 2:
                SettingsFragment settingsFragment2 = this.fragment;
                ViewHelpers.ensureParameterNotNull(settingsFragment2, "this$0");
                ViewHelpers.ensureParameterNotNull(preference, "it");
                settingsFragment2.open(preference);
                return true;
            default:
                SettingsFragment settingsFragment3 = this.fragment;
                ViewHelpers.ensureParameterNotNull(settingsFragment3, "this$0");
                ViewHelpers.ensureParameterNotNull(preference, "it");
                Toast.makeText(settingsFragment3.getContext(), "Viewing history cleanup ongoing", Toast.LENGTH_SHORT).show();
                // The activity is passed as returned by getActivity, and the worker is enqueued
                // before the pop, while the fragment is still attached.
                ViewingHistoryCleanupWorker.Companion.enqueue(settingsFragment3.getActivity(), false, true, true);
                return settingsFragment3.getParentFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        SettingsFragment settingsFragment = this.fragment;
        ActivityResult result2 = result;
        ViewHelpers.ensureParameterNotNull(settingsFragment, "this$0");
        // Only RESULT_FIRST_USER (value 1) is acted on; RESULT_OK (-1) and RESULT_CANCELED (0) end
        // the callback with no effect.
        if (result2.getResultCode() == Activity.RESULT_FIRST_USER) {
            Intent data = result2.getData();
            if (data == null) {
                return;
            }
            // Only the presence of the extra matters; its string value is never read.
            if (data.getStringExtra("new_pin_code_retrieved") != null) {
                PreferenceScreen screen = (PreferenceScreen) settingsFragment.getPreferenceScreen().findPreference("pref_parental_control");
                // A missing "pref_parental_control" key makes findPreference return null, and
                // navigation is then skipped.
                if (screen != null) {
                    settingsFragment.onNavigateToScreen(screen);
                }
            }
        }
    }
}
