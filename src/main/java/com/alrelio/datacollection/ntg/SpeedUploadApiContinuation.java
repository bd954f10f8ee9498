/*
 * Holds the state of a suspended PlayerStateReporter.sendToBatchHub call: the reporter it runs on,
 * the last resume result and a label.
 */
package com.alrelio.datacollection.ntg;

@go.e_2(c = "com.alrelio.datacollection.ntg.NtgDataCollection", f = "NtgDataCollection.kt", l = {323}, m = "speedUploadApi")
public final class SpeedUploadApiContinuation extends go.c_2 {
    public int label;
    public Object result;
    public final PlayerStateReporter owner;

    public SpeedUploadApiContinuation(PlayerStateReporter reporter, eo.d_2<? super SpeedUploadApiContinuation> continuation) {
        super((eo.d_2) continuation);
        this.owner = reporter;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the top bit of label while keeping its low bits, then re-enters sendToBatchHub with
        // a null list and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return PlayerStateReporter.sendToBatchHub(this.owner, null, this);
    }
}
