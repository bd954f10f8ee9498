/*
 * Watches device events such as cable and headset plugs, USB, battery, power and connectivity, and
 * passes them to native code through JniDrmManager. It also offers static helpers for Android
 * system settings and Bluetooth. A single lazily created instance owns a table of intent filters,
 * which start registers with the context from DrmHelper, so DrmHelper.setContext must run before
 * the first getInstance or nothing gets registered. Registration and Bluetooth setup happen only
 * when AdPlayer.getBuildType() returns 3. The Bluetooth helpers all go through initBluetooth,
 * which fails on a thread without a Looper.
 */
package drm.session;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import app.player.AdPlayer;

import com.telvanex.drm.impl.JniDrmManager;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import network.A2dpListener;

public final class DeviceStateReceiver extends BroadcastReceiver {

    /**
     * Null until the first getInstance call; every static helper reaches the receiver through
     * getInstance.
     */
    public static DeviceStateReceiver instance;

    // ID of the most recently stored intent filter
    public int nextFilterId = 0;

    /**
     * Filled once by initBluetooth and then reused; isA2dpPlaying reads its a2dp proxy, which may
     * still be null.
     */
    public A2dpListener profileListener = null;
    public BluetoothAdapter adapter = null;

    /**
     * Maps each filter id to the filter registered under it; start registers one receiver entry
     * per value in this table.
     */
    public Hashtable<Integer, IntentFilter> filters = new Hashtable<>();

    /**
     * Only the call that creates the instance can register it or set up Bluetooth. If the build
     * type is not 3 at that moment, later calls return the same unregistered instance.
     */
    public static DeviceStateReceiver getInstance() {
        if (instance == null) {
            instance = new DeviceStateReceiver();
            if (AdPlayer.getBuildType() == 3) {
                instance.start();
                instance.initBluetooth();
            }
        }
        return instance;
    }
    /**
     * Puts every watched action into a single filter. Because nextFilterId starts at 0, the
     * pre-increment stores this filter under id 1.
     */
    private DeviceStateReceiver() {
        IntentFilter defaults = new IntentFilter();
        defaults.addAction("android.intent.action.UMS_CONNECTED");
        defaults.addAction("android.intent.action.UMS_DISCONNECTED");
        defaults.addAction("android.intent.action.HEADSET_PLUG");
        defaults.addAction("android.intent.action.HDMI_PLUGGED");
        defaults.addAction("com.motorola.intent.action.externaldisplaystate");
        defaults.addAction("com.sonyericsson.intent.action.HDMI_EVENT");
        defaults.addAction("android.intent.action.HDMI_AUDIO_PLUG");
        defaults.addAction("android.intent.action.ACTION_UMS_CONNECTED");
        defaults.addAction("android.intent.action.ACTION_HEADSET_PLUG");
        defaults.addAction("android.intent.action.TVOUT_PLUG");
        defaults.addAction("android.intent.action.ACTION_USB_DEVICE_DETACHED");
        defaults.addAction("android.intent.action.ACTION_USB_ACCESSORY_ATTACHED");
        defaults.addAction("android.intent.action.BATTERY_LOW");
        defaults.addAction("android.intent.action.ACTION_POWER_CONNECTED");
        defaults.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
        defaults.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        int filterId = ++nextFilterId;
        filters.put(Integer.valueOf(filterId), defaults);
    }

    /**
     * Does nothing when DrmHelper has no context yet. Otherwise it registers this receiver once
     * for each stored filter, so a filter added later is picked up only by another call.
     */
    private void start() {
        Context context = DrmHelper.getContext();
        if (context != null) {
            Enumeration<Integer> filterIds = filters.keys();
            while(filterIds.hasMoreElements()) {
                Integer filterId = (Integer)filterIds.nextElement();
                IntentFilter filter = (IntentFilter)filters.get(filterId);
                context.registerReceiver(this, filter);
            }
        }
    }

    /**
     * Sends each action to one of three paths: power changes go to a delayed background task,
     * connectivity changes become a connected flag, and any other action is forwarded with its
     * extras flattened into a string. If native linking fails (UnsatisfiedLinkError), the event is
     * dropped.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();

        if (action.equals("android.intent.action.ACTION_POWER_CONNECTED")
                || action.equals("android.intent.action.ACTION_POWER_DISCONNECTED")) {
            // A separate thread lets PowerChangeTask sleep one second without holding up
            // onReceive.
            new Thread(new PowerChangeTask()).start();

        } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
            // No active network, or one that is neither connected nor connecting, counts as
            // disconnected.
            boolean isConnected = (activeNetwork != null) && (activeNetwork.isConnectedOrConnecting());
            try {
                JniDrmManager.f(isConnected);
            } catch (UnsatisfiedLinkError e) {}

        } else {
            // Extras are joined in key-set order as ";key=value" pairs, for example
            // ";state=1;name=h2w". A broadcast with no extras sends an empty string.
            String logParams = "";
            Bundle b = intent.getExtras();
            if (b != null) {
                Set<String> keys = b.keySet();
                String nextKey = null;
                for (Iterator<String> keyIt = keys.iterator(); keyIt.hasNext(); ) {
                    nextKey = keyIt.next();
                    // A null key ends the collection of extras
                    if (nextKey == null) {
                        break;
                    }
                    logParams += ";" + nextKey + "=" + b.get(nextKey);
                }
            }

            try {
                JniDrmManager.i(action, logParams);
            } catch (UnsatisfiedLinkError e) {}
        }
    }

    /**
     * Returns null when the setting is absent or when any exception occurs, including a missing
     * context.
     */
    public static String getSystemSetting(String key) {
        String value = null;
        try {
            value = Settings.System.getString(DrmHelper.getContext().getContentResolver(), key);
        } catch (Exception e) {
        }
        return value;
    }
    /**
     * Reports the outcome as the literal "success" or "fail" string instead of throwing.
     */
    public static String setSystemSetting(String key, String value) {
        try {
            Settings.System.putString(DrmHelper.getContext().getContentResolver(), key, value);
            return "success";
        } catch (Exception e) {
            return "fail";
        }
    }

    /**
     * Returns false without touching the adapter when initBluetooth fails. Otherwise it returns
     * the value from BluetoothAdapter.enable.
     */
    public static boolean enableBluetooth() {
        boolean success;
        success = getInstance().initBluetooth();
        if (!success) {
            return success;
        }
        try {
            success = instance.adapter.enable();
        } catch (SecurityException e) {
        }
        return success;
    }
    /**
     * Mirrors enableBluetooth but calls BluetoothAdapter.disable.
     */
    public static boolean disableBluetooth() {
        boolean success;
        success = getInstance().initBluetooth();
        if (!success) {
            return success;
        }
        try {
            success = instance.adapter.disable();
        } catch (SecurityException e) {
        }
        return success;
    }

    /**
     * Returns true as soon as any connected device on the listener's a2dp proxy reports playback.
     * It returns false when the proxy has not arrived yet or when no device is playing.
     */
    public static boolean isA2dpPlaying() {
        boolean success;
        DeviceStateReceiver receiver = getInstance();
        success = receiver.initBluetooth();
        if (!success) {
            return success;
        }
        try {
            BluetoothA2dp a2dpProxy = receiver.profileListener.a2dp;
            if (a2dpProxy != null) {
                for (BluetoothDevice device : a2dpProxy.getConnectedDevices()) {
                    if (receiver.profileListener.a2dp.isA2dpPlaying(device)) {
                        return success;
                    }
                }
            }
            success = false;
        } catch (SecurityException e) {
        }
        return success;
    }

    /**
     * Caches the default adapter and one A2dpListener across calls. It returns false when there is
     * no Looper, no adapter, or a SecurityException.
     */
    public final boolean initBluetooth() {
        Context context;
        // A thread without a Looper gets false before any Bluetooth object is created.
        if (Looper.myLooper() == null) {
            return false;
        }
        if (adapter == null) {
            try {
                adapter = BluetoothAdapter.getDefaultAdapter();
            } catch (SecurityException e) {
                return false;
            }
        }
        // getDefaultAdapter can return null, for example on a device with no Bluetooth; that case
        // ends here.
        if (adapter == null) {
            return false;
        }
        try {
            // The listener and its proxy are obtained once and reused by later calls.
            if (profileListener == null) {
                A2dpListener listener = new A2dpListener();
                context = DrmHelper.getContext();
                adapter.getProfileProxy(context, listener, 2);
                profileListener = listener;
            }
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Reports a fixed power-change action with an empty parameter string about one second after
     * the broadcast. An interrupt only shortens the wait; the report is still sent.
     */
    public static final class PowerChangeTask implements Runnable {
        @Override
        public final void run() {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
            }
            try {
                JniDrmManager.i("dx.action.POWER_CHANGE", "");
            } catch (UnsatisfiedLinkError e) {}
        }
    }
}
