/*
 * Show listener that AppDialogBuilder.create attaches when the configuration asks for it. On show
 * it gives focus to the negative button if that is visible, otherwise to the positive button if
 * that is visible, and otherwise leaves focus alone.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;
import static kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue;

public final class DialogFocusListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    public DialogFocusListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Performing the required default focus navigation when showing this dialog, i.e. negative button or, if not visible, positive one
     */
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = this.dialog;
        checkNotNullParameter(dialog, "$this_apply");
        // The buttons are looked up only now, when the dialog is shown;
        // checkNotNullExpressionValue throws if the dialog has no negative button.
        View button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

        checkNotNullExpressionValue(button, "negativeButton");
        int visibility = button.getVisibility();
        if (visibility == View.VISIBLE) {
            button.requestFocus();
            return;
        }
        View button1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        checkNotNullExpressionValue(button1, "create$lambda$3$lambda$2$lambda$1");
        // A dialog with neither button visible keeps the focus the system gave it.
        if (button1.getVisibility() == View.VISIBLE) {
            button1.requestFocus();
        }
    }
}
