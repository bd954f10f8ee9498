/*
 * A suspendable three-argument error handler for a flow. invoke receives the collector, the
 * throwable and a continuation, and keeps the throwable in a fresh instance. invokeSuspend then
 * logs it as a warning through Timber and completes with Unit instead of rethrowing it.
 */
package app.ssdp;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.jvm.functions.Function3;

import timber.log.Timber;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

@DebugMetadata(c = "com.alrelio.evvera.ssdp.UdpSocket$sender$4", f = "UdpSocket.kt", l = {}, m = "invokeSuspend")
public final class SenderErrorLogger extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public Throwable cause;

    public SenderErrorLogger(Continuation<? super SenderErrorLogger> continuation) {
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        FlowCollector collector = (FlowCollector) p1;
        Throwable error = (Throwable) p2;
        Continuation continuation = (Continuation) p3;
        SenderErrorLogger logger = new SenderErrorLogger(continuation);
        // Set before invokeSuspend runs, because invokeSuspend reads only this field.
        logger.cause = error;
        return logger.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result carries a failure.
        ResultKt.throwOnFailure(obj);
        Throwable th = this.cause;
        Timber.w(th);
        return Unit.INSTANCE;
    }
}
