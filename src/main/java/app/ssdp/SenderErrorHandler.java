/*
 * A suspendable three-argument handler that takes a flow collector, a throwable and a
 * continuation. It drops the collector and the error and completes with Unit, so it never rethrows
 * the error itself.
 */
package app.ssdp;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.jvm.functions.Function3;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

@DebugMetadata(c = "com.alrelio.evvera.ssdp.UdpSocket$sender$2", f = "UdpSocket.kt", l = {}, m = "invokeSuspend")
public final class SenderErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public SenderErrorHandler(Continuation<? super SenderErrorHandler> continuation) {
        // Arity 3 matches the collector, throwable and continuation that invoke receives.
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FlowCollector flowCollector = (FlowCollector) obj;
        Throwable th = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        // Each call runs on a fresh instance tied to the given continuation.
        return new SenderErrorHandler(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
