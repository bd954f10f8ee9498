/*
 * Reports Wi-Fi availability changes to one optional listener as booleans. connect() registers
 * this object as a network callback limited to Wi-Fi transport. The platform then calls
 * onAvailable or onLost, and each launches a coroutine in the supplied coroutine context that
 * calls the listener with true or false. The connected flag is the state shared by connect and
 * disconnect, and it keeps registration and unregistration paired. isWifiConnected answers the
 * same question on demand by querying the active network, whether or not the callback is
 * registered.
 */
package app.route;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.core.content.ContextCompat;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Acts as both the platform callback and the coroutine scope, so the supplied coroutine context,
 * not the callback thread, decides where listener calls run.
 */
public final class WifiMonitor extends ConnectivityManager.NetworkCallback implements CoroutineScope {
    /**
     * Despite its name, this holds the coroutine context given to the constructor, not the Android
     * Context. The Android Context is used only to fetch the ConnectivityManager.
     */
    public final CoroutineContext context;
    public final ConnectivityManager connectivityManager;
    /**
     * True from connect() until the next disconnect(). It stops the same callback object from
     * being registered twice or unregistered while not registered.
     */
    public boolean connected;
    /**
     * May be null. Each notifier reads it when its coroutine runs, not when the callback fires, so
     * a listener replaced in between is the one that receives the event.
     */
    public ConnectionListener listener;

    @DebugMetadata(c = "com.example.player.mediaroute.WifiMonitor$onAvailable$1", f = "WifiMonitor.kt", l = {}, m = "invokeSuspend")
    final class ConnectedNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
        // The body has no suspension point and runs to completion in one call. A null listener
        // means the event is silently dropped.
        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            ConnectionListener connectionListener = WifiMonitor.this.listener;
            if (connectionListener != null) {
                connectionListener.onConnectionChanged(true);
            }
            return Unit.INSTANCE;
        }

        public ConnectedNotifier(Continuation<? super ConnectedNotifier> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new ConnectedNotifier((Continuation) completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            // Builds a fresh notifier bound to the given completion and runs its body at once with
            // Unit as the resumed value. Because the body never suspends, Unit comes back
            // directly.
            ConnectedNotifier notifier = (ConnectedNotifier) (Object) create((CoroutineScope) scope, (Continuation) completion);
            Unit unit = Unit.INSTANCE;
            notifier.invokeSuspend(unit);
            return unit;
        }
    }

    @DebugMetadata(c = "com.example.player.mediaroute.WifiMonitor$onLost$1", f = "WifiMonitor.kt", l = {}, m = "invokeSuspend")
    final class LostNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
        @Override
        public final Object invokeSuspend(Object result) {
            // Same flow as ConnectedNotifier, except the listener receives false.
            ResultKt.throwOnFailure(result);
            ConnectionListener connectionListener = WifiMonitor.this.listener;
            if (connectionListener != null) {
                connectionListener.onConnectionChanged(false);
            }
            return Unit.INSTANCE;
        }

        public LostNotifier(Continuation<? super LostNotifier> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new LostNotifier((Continuation) completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            LostNotifier notifier = (LostNotifier) (Object) create((CoroutineScope) scope, (Continuation) completion);
            Unit unit = Unit.INSTANCE;
            notifier.invokeSuspend(unit);
            return unit;
        }
    }

    /**
     * Receives true after a matching network becomes available and false after one is lost.
     */
    public interface ConnectionListener {
        void onConnectionChanged(boolean z);
    }

    public WifiMonitor(Context context, CoroutineContext coroutineContext, ConnectionListener connectionListener) {
        super();
        Intrinsics.checkNotNullParameter((Object) context, "context");
        Intrinsics.checkNotNullParameter((Object) coroutineContext, "coroutineContext");
        this.context = coroutineContext;
        listener = connectionListener;
        Object systemService = ContextCompat.getSystemService(context, ConnectivityManager.class);
        // This throws if no ConnectivityManager is returned, so construction fails instead of
        // later calls finding a null field.
        Intrinsics.checkNotNull(systemService);
        connectivityManager = (ConnectivityManager) systemService;
    }

    // Registers for Wi-Fi network changes once until disconnect.
    public final void connect() {
        if (!connected) {
            NetworkRequest request = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
            connectivityManager.registerNetworkCallback(request, this);
            connected = true;
        }
    }

    public final void disconnect() {
        // Does nothing unless connect() registered the callback, so repeated calls, or a call
        // before connect(), are harmless.
        if (connected) {
            connectivityManager.unregisterNetworkCallback(this);
            connected = false;
        }
    }

    // 1 is the Wi-Fi transport / network type
    public final boolean isWifiConnected() {
        int i = Build.VERSION.SDK_INT;
        boolean isWifi = false;
        // From API 29 the check reads the active network's capabilities. A null active network or
        // null capabilities leaves the result false.
        if (i >= 29) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities != null) {
                    isWifi = networkCapabilities.hasTransport(1);
                }
            }
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Older releases use NetworkInfo, which additionally requires isConnected(). An active
            // Wi-Fi entry that is still connecting therefore yields false.
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == 1) {
                isWifi = true;
            }
        }
        return isWifi;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public final void onAvailable(Network network) {
        // A null network throws here, before any coroutine is launched.
        Intrinsics.checkNotNullParameter((Object) network, "network");
        // default context and start mode
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectedNotifier(null));
    }

    @Override
    public final void onLost(Network network) {
        Intrinsics.checkNotNullParameter((Object) network, "network");
        // This coroutine is launched independently of onAvailable's, so the order of the two
        // notifications depends on the dispatcher in the supplied context.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LostNotifier(null));
    }
}
