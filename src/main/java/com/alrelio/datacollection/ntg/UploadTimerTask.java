package com.alrelio.datacollection.ntg;

import java.util.TimerTask;

public final class UploadTimerTask extends TimerTask {
    public final lo.a_2 task;

    public UploadTimerTask(lo.a_2 stateSupplier) {
        this.task = stateSupplier;
    }

    /**
     * Runs on the Timer's thread. The supplier is read at fire time, so the latest state is sent.
     */
    @Override
    public final void run() {
        PlayerStateReporter.INSTANCE.reportPlayerState((PlayerStateReporter.PlayerState) this.task.invoke(), null);
    }
}
