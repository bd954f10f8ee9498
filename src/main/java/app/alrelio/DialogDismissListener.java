/*
 * Dismisses a dialog when one of its buttons is clicked; the two shared instances carry mode 0 and
 * mode 1, and both modes end by calling dialog.dismiss().
 */
package app.alrelio;

import android.content.DialogInterface;

import app.details.DetailActionPresenter;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
   public static final DialogDismissListener DISMISS = new DialogDismissListener(0);
   public static final DialogDismissListener DISMISS_LOGGED = new DialogDismissListener(1);
   public final int mode;

   public DialogDismissListener(int mode) {
      this.mode = mode;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Mode 0 only dismisses; any other mode also goes through the default branch, which
      // dismisses as well.
      switch(this.mode) {
      case 0:
         dialog.dismiss();
         break;
      default:
         int trackingVar = DetailActionPresenter.NONE;
         dialog.dismiss();
      }

   }
}
