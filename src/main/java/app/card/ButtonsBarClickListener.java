/*
 * Handles clicks on two buttons of a buttons bar by reading the bar's presenter at click time.
 * Type 0 first plays a ripple on the bar's icon when that icon is an IconTextView and the
 * presenter reports no purchase. It then asks the presenter whether recording is possible, using
 * the bar's context. Any other type asks the presenter to play the trailer. A null presenter skips
 * every presenter call and the ripple as well.
 */
package app.card;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import com.alrelio.diamondcore.ui.card.ButtonsBarView;
import com.alrelio.diamondcore.ui.common.IconTextView;

import app.buttonsbar.PlaybackView;
import app.ui2.RippleView;

/**
 * Click listener for buttons of a {@link ButtonsBarView}; {@code type} selects the button.
 */
public final class ButtonsBarClickListener implements View.OnClickListener {
    public final int type;
    public final ButtonsBarView target;

    public ButtonsBarClickListener(ButtonsBarView target, int type) {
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
            if (buttonsBar.iconView instanceof IconTextView) {
               PlaybackView presenter = buttonsBar.presenter;
               boolean notPurchased;
               if (presenter != null) {
                  // XOR with true negates, so a presenter with a purchase gives false and no
                  // ripple; with no presenter the flag stays false.
                  notPurchased = presenter.hasPurchase() ^ true;
               } else {
                  notPurchased = false;
               }

               if (notPurchased) {
                  RippleView.show(buttonsBar.iconView);
               }
            }

            // Runs whether or not the ripple was shown.
            PlaybackView playbackPresenter = buttonsBar.presenter;
            if (playbackPresenter != null) {
               Context context = buttonsBar.getContext();
               Intrinsics.checkNotNull(context);
               playbackPresenter.canRecord(context);
            }
            break;
         default:
            ButtonsBarView bar = this.target;
            staticValue = ButtonsBarView.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(bar, "this$0");
            PlaybackView currentPresenter = bar.presenter;
            if (currentPresenter != null) {
               currentPresenter.playTrailer();
            }
      }

    }
}
