/*
 * Handles clicks on two buttons of a buttons bar. Type 0 tells the bar's presenter to stop
 * playback using the bar's context, and any other type forwards the click to the bar's more-info
 * listener. Both the presenter and the listener are read from the bar at click time, and either
 * being null turns the click into a no-op.
 */
package app.card;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import com.alrelio.diamondcore.ui.card.ButtonsBarView;

import app.buttonsbar.PlaybackView;

/**
 * Click listener for buttons of a {@link ButtonsBarView}; {@code type} selects the button.
 */
public final class ButtonsBarSecondaryClickListener implements View.OnClickListener {
    public final int type;
    public final ButtonsBarView target;

    public ButtonsBarSecondaryClickListener(ButtonsBarView target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
      int staticValue;
      switch (this.type) {
         case 0:
            ButtonsBarView buttonsBar = this.target;
            staticValue = ButtonsBarView.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(buttonsBar, "this$0");
            PlaybackView presenter = buttonsBar.presenter;
            if (presenter != null) {
               Context context = buttonsBar.getContext();
               Intrinsics.checkNotNullExpressionValue(context, "context");
               presenter.stopPlayback(context);
            }
            break;
         default:
            ButtonsBarView bar = this.target;
            staticValue = ButtonsBarView.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(bar, "this$0");
            // This branch never touches the presenter, so it still works when no presenter is
            // attached.
            ButtonsBarView.OnMoreInfoClickedListener moreInfoListener = bar.moreInfoListener;
            if (moreInfoListener != null) {
               moreInfoListener.onMoreInfoClicked();
            }
      }

    }
}
