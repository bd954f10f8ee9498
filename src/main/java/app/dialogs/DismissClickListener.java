/*
 * Dialog button listener that dismisses the dialog it is attached to. Both branches of the switch
 * call dismiss, so every mode, including the shared CANCEL and DISMISS instances, behaves the
 * same.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    /**
     * Shared instances hold only an int, so one can be reused across many dialogs.
     */
    public static final DismissClickListener CANCEL = new DismissClickListener(0);
    public static final DismissClickListener DISMISS = new DismissClickListener(1);

    public DismissClickListener(final int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
