/*
 * Drives ConnectivityManager2's distinct status through Robolectric's connectivity shadow. A Wi-Fi
 * network with internet gives one online status, two losses in a row give a single offline status,
 * and the network's return gives online again. The manager is started and stopped through its
 * lifecycle callbacks with a throwaway owner. The main looper is idled after each change so that
 * posted updates reach the observer before the counts are checked.
 */
package com.alrelio.diamondcore.base.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** J4: the connectivity status that NavigationActivity's offline and online snackbars follow. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityManager2Test {

    @Test
    public void losingTheNetworkGoesOfflineOnceAndItsReturnGoesOnline() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager shadow = shadowOf(cm);
        Network network = cm.getActiveNetwork();
        // The active network gets internet and Wi-Fi capabilities, so the first status computed
        // after start reads as online.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadow.setNetworkCapabilities(network, wifi);

        List<ConnectivityManager2.ConnectivityStatus> seen = new ArrayList<>();
        Observer<ConnectivityManager2.ConnectivityStatus> observer = seen::add;
        ConnectivityManager2.INSTANCE.init(context);
        // A lambda owner that builds a new registry on each getLifecycle call. Here it is only
        // handed to onStart and onStop as an argument.
        LifecycleOwner process = () -> new LifecycleRegistry(() -> null);
        ConnectivityManager2.INSTANCE.onStart(process);
        shadowOf(Looper.getMainLooper()).idle();
        // Observed from here: a status left by an earlier application in this JVM is replaced by now.
        ConnectivityManager2.INSTANCE.getDistinctStatus().observeForever(observer);
        assertEquals(1, seen.size());
        assertTrue(seen.get(0).isOnline());

        ConnectivityManager.NetworkCallback callback = shadow.getNetworkCallbacks().iterator().next();
        // The shadow is emptied before onLost so a status recomputed then finds no network. onLost
        // is called twice so that the repeat has to collapse into one offline entry.
        shadow.clearAllNetworks();
        callback.onLost(network);
        callback.onLost(network);
        shadowOf(Looper.getMainLooper()).idle();
        // Two losses add one entry, so seen holds online then offline, size 2.
        assertEquals(2, seen.size());
        assertFalse(seen.get(1).isOnline());

        // onAvailable with the same network adds a third entry, online.
        callback.onAvailable(network);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, seen.size());
        assertTrue(seen.get(2).isOnline());

        // Stopping and removing the observer leaves the singleton without this test's observer.
        ConnectivityManager2.INSTANCE.onStop(process);
        ConnectivityManager2.INSTANCE.getDistinctStatus().removeObserver(observer);
    }
}
