/*
 * Handles SettingsFragment preference clicks, selected by actionId. Id 0 logs a user action,
 * deletes the wish list through the presenter, and pops the back stack. Id 1 opens
 * ChangePinCodeActivity with an explicit intent. Every other id passes the preference to
 * fragment.open.
 */
package app.settings2;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import app.util.ViewHelpers;

import com.alrelio.diamondcore.ui.login.tv.ChangePinCodeActivity;

public final class WishListClickListener implements Preference.OnPreferenceClickListener {
    // Selects which preference action this listener runs
    public final int actionId;
    public final SettingsFragment fragment;

    public WishListClickListener(SettingsFragment settingsFragment, int i) {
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
                settingsFragment.getPreferenceHandler().logUserAction("delete wish list");
                // Deletion is started before the pop, while the fragment and its presenter are
                // still on the back stack.
                settingsFragment.getPresenter().deleteWishlist();
                return settingsFragment.getParentFragmentManager().popBackStackImmediate();
            case 1:
                SettingsFragment settingsFragment2 = this.fragment;
                ViewHelpers.ensureParameterNotNull(settingsFragment2, "this$0");
                ViewHelpers.ensureParameterNotNull(preference, "it");
                // Typed as Context because only the Intent constructor and startActivity need it.
                Context activity = settingsFragment2.getActivity();
                if (activity != null) {
                    activity.startActivity(new Intent(activity, ChangePinCodeActivity.class));
                }
                // Returns true even when the fragment was detached and no activity started.
                return true;
            default:
                SettingsFragment settingsFragment3 = this.fragment;
                ViewHelpers.ensureParameterNotNull(settingsFragment3, "this$0");
                ViewHelpers.ensureParameterNotNull(preference, "it");
                settingsFragment3.open(preference);
                return true;
        }
    }
}
