/*
 * When a dialog is dismissed, re-enables the credentials fragment's inputs and cancels its pending
 * login job, if there is one. It then clears the field so the next login attempt starts with no
 * job.
 */
package app.velteria;

import android.content.DialogInterface;

import com.alrelio.wifimeshlib.ui.login.VelteRiaStepCredentialsFragment;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class CredentialsDismissListener implements DialogInterface.OnDismissListener {
    public final VelteRiaStepCredentialsFragment fragment;

    public CredentialsDismissListener(VelteRiaStepCredentialsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface it) {
        this.fragment.setInputsEnabled(true);
        Job job = this.fragment.loginJob;
        if (job != null) {
            // The job is cancelled with no cause.
            job.cancel((CancellationException) null);
        }
        this.fragment.loginJob = null;
    }
}
