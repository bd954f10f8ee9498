/*
 * Dialog click listener whose behaviour depends on a mode number. Mode 0 dismisses the dialog; any
 * other mode, including the predefined 1 and 2, does nothing on click.
 */
package app.ui2;

import android.content.DialogInterface;

/**
 * Generic dialog's "click" callback
 */
public final class ClickAction implements DialogInterface.OnClickListener {
    public static final ClickAction DISMISS = new ClickAction(0);
    public static final ClickAction NAV_DETAILS = new ClickAction(1);
    public static final ClickAction NAV_LOGIN = new ClickAction(2);

    /**
     * Set once in the constructor; 0 is the only value onClick acts on.
     */
    public final int kind;

    public ClickAction(int mode) {
        this.kind = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                break;

            case 1:
                // Nothing to do
                break;

            default:
                // Nothing to do
                break;
        }
    }
}
