/*
 * Logs the user out when a dialog tied to a PayFragment is dismissed, taking the context from the
 * fragment to reach the RegistrationManager instance.
 */
package app.resources;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.auth.api.RegistrationManager;
import app.util.ViewHelpers;

public final class DisconnectDismissListener implements DialogInterface.OnDismissListener {
    public final PayFragment fragment;

    public DisconnectDismissListener(PayFragment payFragment) {
        this.fragment = payFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Fragment fragment = (Fragment) this.fragment;
        ViewHelpers.ensureParameterNotNull(fragment, "this$0");
        // requireContext throws IllegalStateException if the fragment is no longer attached, so a
        // dismissal after detach fails here and logout never runs.
        RegistrationManager companion = RegistrationManager.getInstance(fragment.requireContext());
        companion.logout(false, "From purchase disconnection error", false);
    }
}
