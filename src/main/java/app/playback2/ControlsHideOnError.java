/*
 * Callback that ignores its argument, hides the controls view's restart button and returns Unit.
 */
package app.playback2;

import app.util.ViewHelpers;

import com.alrelio.diamondcore.ui.player.PlayerControlsView2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ControlsHideOnError extends Lambda implements Function1 {
    public final PlayerControlsView2 controlsView;

    @Override
    public final Object invoke(Object obj) {
        ViewHelpers.setVisibleOrGone(this.controlsView.restartButton, false);
        return Unit.INSTANCE;
    }

    public ControlsHideOnError(PlayerControlsView2 playerControlsView2) {
        super(1);
        this.controlsView = playerControlsView2;
    }
}
