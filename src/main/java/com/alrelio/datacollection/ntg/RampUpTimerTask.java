/*
 * Timer task that, each time it runs, asks its supplier for the current player state and reports
 * it through the shared PlayerStateReporter instance with a null second argument.
 */
package com.alrelio.datacollection.ntg;

import java.util.TimerTask;

public final class RampUpTimerTask extends TimerTask {
    public final kotlin.jvm.functions.Function0<?> stateSupplier;

    public RampUpTimerTask(kotlin.jvm.functions.Function0<?> stateSupplier) {
        this.stateSupplier = stateSupplier;
    }

    @Override
    public final void run() {
        // A supplier result that is not a PlayerState throws ClassCastException on the timer
        // thread, which cancels that Timer.
        PlayerStateReporter.INSTANCE.reportPlayerState((PlayerStateReporter.PlayerState) this.stateSupplier.invoke(), null);
    }
}
