/*
 * Runs one send as a two-argument coroutine lambda: create stores the message in a fresh instance,
 * and invoke runs that instance at once. invokeSuspend encodes the message as UTF-8 and addresses
 * the packet to the UdpSocket's group and port. Any exception, including a checked IOException
 * from send, is rethrown unchanged through sneakyThrow.
 */
package app.ssdp;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.text.Charsets;

import kotlin.ResultKt;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

// Sends one message as a datagram to the socket's group address and port
@DebugMetadata(c = "com.alrelio.evvera.ssdp.UdpSocket$sender$3", f = "UdpSocket.kt", l = {}, m = "invokeSuspend")
public final class UdpSendLoop extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create; it must be a String, because invokeSuspend casts it to one.
    public Object message;
    public final UdpSocket socket;

    public UdpSendLoop(UdpSocket socket, Continuation<? super UdpSendLoop> continuation) {
        super(2, (Continuation) continuation);
        this.socket = socket;
    }

    @Override
    public final Continuation<Unit> create(Object message, Continuation<?> continuation) {
        UdpSendLoop udpSendLoop = new UdpSendLoop(socket, (Continuation) continuation);
        udpSendLoop.message = message;
        return (Continuation<Unit>) ((Continuation) udpSendLoop);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UdpSendLoop) (Object) create(obj, ((Continuation) obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            String message = (String) this.message;
            UdpSocket socket = this.socket;
            // Fails if the socket was never opened.
            if (socket.socket == null) {
                throw new RuntimeException("Socket is not created");
            }
            byte[] bytes = message.getBytes(Charsets.UTF_8);
            DatagramPacket packet = new DatagramPacket(bytes, bytes.length, socket.group, socket.port);
            DatagramSocket socket2 = socket.socket;
            if (socket2 != null) {
                socket2.send(packet);
            }
            return Unit.INSTANCE;
        } catch (Throwable e) {
            // sneakyThrow always throws, so this throw is never reached; it only lets the catch
            // block end without a return value.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so the throwable passes out as is without a
        // throws clause.
        throw (T) thrown;
    }
}
