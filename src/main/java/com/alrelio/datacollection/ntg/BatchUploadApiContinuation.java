/*
 * Holds the state of a suspended PlayerStateReporter.sendToSpeedHub call: the reporter it runs on,
 * the last resume result and a label.
 */
package com.alrelio.datacollection.ntg;

@go.e_2(c = "com.alrelio.datacollection.ntg.NtgDataCollection", f = "NtgDataCollection.kt", l = {328}, m = "batchUploadApi")
public final class BatchUploadApiContinuation extends go.c_2 {
    public int label;
    public Object result;
    public final PlayerStateReporter owner;

    public BatchUploadApiContinuation(PlayerStateReporter reporter, eo.d_2<? super BatchUploadApiContinuation> continuation) {
        super((eo.d_2) continuation);
        this.owner = reporter;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the top bit of label while keeping its low bits, then re-enters sendToSpeedHub with
        // a null list and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return PlayerStateReporter.sendToSpeedHub(this.owner, null, this);
    }
}
