/*
 * Dialog button listener that forwards a click, with the dialog and the button index, to one of
 * two static SettingsFragment handlers chosen by the selector given at construction.
 */
package app.settings;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int lambdaId;
    public final SettingsFragment fragment;

    public DialogClickListener(SettingsFragment settingsFragment, int i) {
        this.lambdaId = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Id 0 goes to the logout handler. Any other value goes to the viewing-history deletion
        // handler.
        switch (this.lambdaId) {
            case 0:
                SettingsFragment.onLogoutConfirmed(this.fragment, dialogInterface, i);
                return;
            default:
                SettingsFragment.onDeleteViewingHistoryConfirmed(this.fragment, dialogInterface, i);
                return;
        }
    }
}
