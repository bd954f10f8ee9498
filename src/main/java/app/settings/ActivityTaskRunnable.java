/*
 * Runnable that pairs a FragmentActivity with an integer selector fixed at construction, so one
 * class can carry two error-reporting tasks; run reads the selector each time it executes.
 */
package app.settings;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.resources4.StringResources;

public final class ActivityTaskRunnable implements Runnable {
    public final int lambdaId;
    public final FragmentActivity activity;

    public ActivityTaskRunnable(FragmentActivity fragmentActivity, int i) {
        this.lambdaId = i;
        this.activity = fragmentActivity;
    }

    @Override
    public final void run() {
        // Id 0 hands the activity to SettingsFragment. Every other id, negatives included, falls
        // to the default and shows the short generic error toast here.
        switch (this.lambdaId) {
            case 0:
                SettingsFragment.showGenericErrorToast(this.activity);
                return;
            default:
                Toast.makeText(this.activity, StringResources.s_error_generic, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
