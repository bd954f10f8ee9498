/*
 * Acts on a dialog button press for three kinds of target chosen by type. Type 0 dismisses and
 * starts playback on the buttons bar's presenter with the bar's context. Type 1 cancels a pending
 * JavaScript dialog result and then cancels the dialog. Any other type dismisses the dialog and
 * then the subscription panel. The target is cast per branch, so type and target class must agree.
 */
package app.card;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;
import android.webkit.JsResult;

import app.buttonsbar.PlaybackView;
import app.resources2.SubscriptionPanel2;
import app.ui2.ConfirmWebChromeClient;

import com.alrelio.diamondcore.ui.card.ButtonsBarView;

/**
 * Dialog button listener shared by several screens; {@code type} selects the behaviour
 * and {@code target} holds the object it acts on.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
      switch (this.type) {
         case 0:
            ButtonsBarView buttonsBar = (ButtonsBarView)this.target;
            which = ButtonsBarView.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(buttonsBar, "this$0");
            dialog.dismiss();
            PlaybackView presenter = buttonsBar.getPresenter();
            if (presenter != null) {
               Context context = buttonsBar.getContext();
               Intrinsics.checkNotNullExpressionValue(context, "context");
               presenter.startPlayback(context);
            }
            break;
         case 1:
            JsResult result = (JsResult)this.target;
            which = ConfirmWebChromeClient.DEFAULT;
            // Only this branch accepts a null target. The JsResult is cancelled first so the
            // page's script gets its answer, and cancel() rather than dismiss() also fires the
            // dialog's cancel listener.
            if (result != null) {
               result.cancel();
            }

            dialog.cancel();
            break;
         default:
            SubscriptionPanel2 panel = (SubscriptionPanel2)this.target;
            Intrinsics.checkNotNullParameter(panel, "this$0");
            dialog.dismiss();
            panel.dismissPanel();
      }

    }
}
