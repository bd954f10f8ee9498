/*
 * Closes a dialog when a button is pressed and does nothing else; the two shared instances differ
 * only in type.
 */
package app.card;

import android.content.DialogInterface;

import com.alrelio.diamondcore.ui.card.ButtonsBarView;
import com.alrelio.diamondcore.ui.player.tv.PlayerFragmentForTelevision;

/**
 * Dialog button listener that only dismisses the dialog.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener FOR_BUTTONS_BAR = new DialogDismissListener(0);
    public static final DialogDismissListener FOR_PLAYER = new DialogDismissListener(1);
    public final int type;

    public DialogDismissListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
      int staticValue;
      // Type 0 and every other type reach the same dismiss call, so the choice of instance has no
      // effect on the dialog.
      if (this.type != 0) {
         staticValue = PlayerFragmentForTelevision.DEFAULT_INDEX;
         dialog.dismiss();
      } else {
         staticValue = ButtonsBarView.DEFAULT_STATE;
         dialog.dismiss();
      }

    }
}
