/*
 * Routes a click on a buttons-bar button to the bar's current presenter. Type 0 asks the presenter
 * to run its primary action with the bar's context, and every other type asks it to hide progress.
 * The presenter is read from the bar at click time, so one set or cleared after the listener is
 * attached is honoured. A null presenter makes the click do nothing.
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
public final class ButtonsBarActionListener implements View.OnClickListener {
    /**
     * Only 0 is told apart; any other value takes the hide-progress branch.
     */
    public final int type;
    public final ButtonsBarView target;

    public ButtonsBarActionListener(ButtonsBarView target, int type) {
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
               presenter.onPrimaryAction(context);
            }
            break;
         default:
            ButtonsBarView bar = this.target;
            staticValue = ButtonsBarView.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(bar, "this$0");
            PlaybackView currentPresenter = bar.presenter;
            if (currentPresenter != null) {
               currentPresenter.hideProgress();
            }
      }

    }
}
