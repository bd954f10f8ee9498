/*
 * Wraps PlayerStateReporter.sendToSpeedHub on a bound reporter as a two-argument function value,
 * registered under the name batchUploadApi with its JVM signature.
 */
package com.alrelio.datacollection.ntg;

import java.util.List;

import lo.p_2;

public final class BatchUploadApiReference extends mo.h_2 implements p_2 {
    public BatchUploadApiReference(Object reporter) {
        super(2, reporter, PlayerStateReporter.class, "batchUploadApi",
                "batchUploadApi(Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Casts the bound receiver, the first argument to List and the second to the continuation
        // type; wrong argument types throw ClassCastException.
        return PlayerStateReporter.sendToSpeedHub((PlayerStateReporter) this.receiver, (List) p1, (eo.d_2) p2);
    }
}
