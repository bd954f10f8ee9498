/*
 * Runs the receive side of UdpSocket as a producer coroutine. It reads datagrams from the socket's
 * DatagramSocket, decodes each one as UTF-8 and offers the text to the producer channel, then
 * closes that channel when the loop ends. create copies the context and socket into a new instance
 * and stores the producer scope in it; invoke then runs that instance at once.
 */
package app.ssdp;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import logging.Logger2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;


import kotlin.text.Charsets;


import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;

@DebugMetadata(c = "com.alrelio.evvera.ssdp.UdpSocket$receive$1", f = "UdpSocket.kt",
l = {},
m = "invokeSuspend")
public final class UdpReceiveLoop extends SuspendLambda implements Function2<Object, Object, Object> {
    // The producer scope handed to create; invokeSuspend casts it back and uses it as the send
    // channel.
    public Object scope;
    public final CoroutineContext context;
    public final UdpSocket socket;

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SendChannel<String> scope = (ProducerScope<String>) this.scope;
        UdpSocket socket = this.socket;
        DatagramSocket socket2 = socket.socket;

        // The socket must have been opened before the loop starts.
        if (socket2 == null)
            throw new RuntimeException("Socket is not created");

        // One 4096-byte packet is reused for every receive; a larger datagram is cut to fit.
        DatagramPacket packet = new DatagramPacket(new byte[4096], 4096);
        // The loop ends when the UdpSocket is flagged closed, the DatagramSocket is closed, or the
        // channel is closed for sending.
        while (!socket.closed && !socket2.isClosed() && !scope.isClosedForSend()) {
            try {
                socket2.receive(packet);
            } catch (SocketTimeoutException e) {
                // A timeout does not stop the loop
                continue;
            } catch (SocketException e) {
                // Socket is closed, no need to propagate error
                break;
            } catch (IOException e) {
                Logger2.LOG.error(e);
                break;
            }

            byte[] data = packet.getData();
            int length = packet.getLength();
            // Only the received length is decoded, so bytes left in the reused buffer from a
            // longer earlier datagram are ignored.
            String receivedMsg = new String(data, 0, length, Charsets.UTF_8);
            //send message to the channel
            if (!scope.isClosedForSend()) {
                boolean closed = UdpSocket.trySend(scope, receivedMsg);
            }

        }
        // Closing without a cause lets consumers of the channel finish normally.
        scope.close(null);
        return Unit.INSTANCE;
    }

    public UdpReceiveLoop(CoroutineContext coroutineContext, UdpSocket socket, Continuation<? super UdpReceiveLoop> continuation) {
        super(2,(Continuation) continuation);
        context =  coroutineContext;
        this.socket = socket;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        UdpReceiveLoop udpReceiveLoop = new UdpReceiveLoop(context, socket, (Continuation) continuation);
        udpReceiveLoop.scope = obj;
        return (Continuation<Unit>) (Continuation) udpReceiveLoop;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UdpReceiveLoop) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
