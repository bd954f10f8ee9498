/*
 * Reacts to a player error dialog being dismissed. A disconnection error logs the user out through
 * the RegistrationManager singleton; otherwise the activity may be finished.
 * PlayerErrorPresenter.createErrorDialog attaches one of these to each dialog it builds, passing
 * its own flags.
 */
package player;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.auth.api.RegistrationManager;

public final class ErrorDialogDismissListener implements DialogInterface.OnDismissListener {
    public final FragmentActivity activity;
    public final boolean disconnection;
    public final boolean finishActivity;

    public ErrorDialogDismissListener(boolean disconnection, boolean finishActivity, FragmentActivity activity) {
        this.disconnection = disconnection;
        this.finishActivity = finishActivity;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Disconnection takes priority over finishActivity. With both flags false, dismissing the
        // dialog does nothing.
        if (this.disconnection) {
            RegistrationManager registrationManager = RegistrationManager.singletonHolder.getInstance();
            registrationManager.logout(false, "From player disconnection error", false);
        } else if (this.finishActivity) {
            this.activity.finishAfterTransition();
        }
    }
}
