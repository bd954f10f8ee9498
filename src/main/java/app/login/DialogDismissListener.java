/*
 * Dismisses the clicked dialog whichever button was pressed, so the button index is ignored. The
 * two shared instances differ only in variant, which picks the branch: 0 takes the first case and
 * every other value takes the default.
 */
package app.login;

import android.content.DialogInterface;

import org.threeten.bp.format.DateTimeFormatter;

import playback.transport.ClockDialog;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int variant;
    public static final DialogDismissListener ONBOARDING_DISMISS = new DialogDismissListener(0);
    public static final DialogDismissListener CLOCK_DISMISS = new DialogDismissListener(1);

    public DialogDismissListener(int i) {
        this.variant = i;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        // Any variant other than 0, not only 1, falls into the default branch.
        switch (this.variant) {
            case 0:
                // loads the owning class before dismissing
                OnBoardingFragment.Companion owner = OnBoardingFragment.Companion;
                dialogInterface.dismiss();
                return;
            default:
                // loads the owning class before dismissing
                DateTimeFormatter timeFormatter = ClockDialog.timeFormatter;
                dialogInterface.dismiss();
                return;
        }
    }
}
