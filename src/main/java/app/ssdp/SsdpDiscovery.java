package app.ssdp;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.Channel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Discovers devices by multicasting SSDP M-SEARCH requests.
 */
public final class SsdpDiscovery {
    /**
     * Receives add and remove events for devices in the map.
     */
    public interface DiscoveryListener {
        void onDeviceAdded(SsdpDevice device);
        void onDeviceRemoved(SsdpDevice device);
    }

    public static final Pattern notifyPattern = Pattern.compile("^NOTIFY ");
    public static final Pattern searchPattern = Pattern.compile("^M-SEARCH ");
    public static final Pattern httpPattern = Pattern.compile("^HTTP/");
    public static final Pattern schemePattern = Pattern.compile("^[a-z]+://");
    public static final Pattern headerPattern = Pattern.compile("^([^:]+):(.*)$");

    public final DiscoveryListener listener;

    public final UdpSocket socket = new UdpSocket();
    /**
     * At most one pending expiry timer per UDN. scheduleExpiry cancels the previous one before
     * storing its replacement.
     */
    public ConcurrentHashMap<String, Timer> removeTimers;
    /**
     * Discovered devices indexed by UDN. A device is removed from the map once it expires.
     */
    public ConcurrentHashMap<String, SsdpDevice> devices;

    public Timer expiryTimer;
    public Job refreshJob;
    public Timer refreshTimer;

    public SsdpHandler handler;
    public boolean searching;

    public Set<String> searchTargets;
    public long refreshIntervalMs;
    public long searchWaitMs;

    public SsdpDiscovery(DiscoveryListener listener) {
        this.listener = listener;
        // The LinkedHashMap passed in is empty, so both maps start empty. ConcurrentHashMap does
        // not keep its insertion order.
        removeTimers = new ConcurrentHashMap<>(new LinkedHashMap<>());
        devices = new ConcurrentHashMap<>(new LinkedHashMap<>());
        // Events go through a handler on the main looper, so listeners are called there and not on
        // timer or receive threads.
        handler = new SsdpHandler(this, Looper.getMainLooper());
        // With no targets, refresh ticks send nothing but still schedule the expiry sweep.
        searchTargets = SetsKt.emptySet();
        refreshIntervalMs = 30000;
        searchWaitMs = 15000;
    }

    /**
     * A response without LOCATION is ignored completely and does not refresh lastSeenMs.
     */
    public void handleResponse(final String udn, Map<String, String> headers){
        SsdpDevice device = devices.get(udn);

        String location = headers.get("LOCATION");
        if (location == null)
            return;
        // Add scheme (default to http)
        if (!schemePattern.matcher(location).find())
            location = "http://" + location;

        // Read cache control max age (default to 30 minutes)
        int maxAge = 0;

        String cacheControl = headers.get("CACHE-CONTROL");
        if (cacheControl != null) {
            // "max-age=120" gives two tokens and the second is parsed: 120. A bare "120" gives one
            // token. Three or more tokens leave maxAge at 0.
            List<String> tok = StringsKt.split(cacheControl, new String[] { "=" }, false, 0);
            try {
                switch (tok.size()) {
                    case 1:
                        maxAge = Integer.parseInt(tok.get(0).trim());
                        break;
                    case 2:
                        maxAge = Integer.parseInt(tok.get(1).trim());
                        break;
                }
            } catch (NumberFormatException e) {
                maxAge = 0;
            }
        }
        // Missing, zero, negative or unparsable values all become 1800 seconds.
        if (maxAge <= 0) {
            maxAge = 1800;
        }

        Uri uri = Uri.parse(location);
        StringBuilder sb = new StringBuilder();
        sb.append(uri.getScheme()).append("://").append(uri.getAuthority()).append("/");
        String rootUrl = sb.toString();

        // If the location or the cache control max age have changed, consider this device new
        if (device == null) {
            // Mask 16 clears nothing, so all four arguments are kept.
            device = new SsdpDevice(udn, rootUrl, location, maxAge, 16);
            devices.put(udn, device);

            // Notify anyone that needs to know about new devices (1 = device added)
            handler.sendMessage(handler.obtainMessage(1, device));
        }
        else {
            // The old timer is cancelled and a remove event is sent before the new record's add
            // event, so listeners see remove then add for the same UDN.
            if (!Objects.equals(location, device.descriptionUrl) || maxAge != device.maxAge) {
                Timer timer = removeTimers.get(udn);
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                //trigger device remove event
                removeDevice(udn);

                device = new SsdpDevice(udn, rootUrl, location, maxAge, 16);
                devices.put(udn, device);

                // Notify anyone that needs to know about new devices (1 = device added)
                handler.sendMessage(handler.obtainMessage(1, device));
            }
        }

        // Every accepted response, new device or not, refreshes lastSeenMs and restarts the
        // per-device expiry at maxAge seconds.
        device.lastSeenMs = System.currentTimeMillis();
        scheduleExpiry(udn, device.maxAge);
    }

    public DiscoveryListener getListener() {
        return listener;
    }

    public UdpSocket getSocket() {
        return socket;
    }

    public Set<String> getSearchTargets() {
        return searchTargets;
    }

    /**
     * Opens the socket, starts receiving answers and notifications, and multicasts the searches
     * every refreshIntervalMs. A running discovery is stopped first.
     */
    public void start() {
        stop();
        socket.open();
        refreshJob = new SsdpDiscoveryJob(this).start(GlobalScope.INSTANCE);
        searching = true;
        startRefresh();
    }

    /**
     * Stops the searches and the receiver and closes the socket. Known devices stay in the map.
     */
    public void stop() {
        searching = false;
        Timer timer = refreshTimer;
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        refreshTimer = null;
        synchronized (this) {
            timer = expiryTimer;
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            expiryTimer = null;
        }
        Job job = refreshJob;
        if (job != null) {
            job.cancel(null);
        }
        refreshJob = null;
        socket.close();
    }

    /*
        Multicasts an M-SEARCH request for every search target every refreshIntervalMs,
        then expires the devices that did not answer within the search wait.
    */
    public void startRefresh() {
        // Does nothing once the socket is closed. Calling it again replaces the running refresh
        // timer.
        if (socket.isSocketClosed())
            return;

        Timer timer = this.refreshTimer;
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }

        long milliseconds = refreshIntervalMs;
        //start a new timer
        timer = new Timer("SsdpDiscovery:refresh-devices-timer", false);
        //broadcast M-SEARCH message
        timer.scheduleAtFixedRate(new TimerTask() {
             @Override
             public void run() {
                // For example, searchWaitMs 15000 gives MX 15 and a sweep after 16 s. Integer
                // division drops any sub-second remainder.
                final long discoveryTimeoutSeconds = searchWaitMs / 1000;
                //the time window (in seconds) in which the responses are expected
                final long expiryTimeoutSeconds = discoveryTimeoutSeconds + 1;
                 for (String q : searchTargets) {
                     String message =
                         "M-SEARCH * HTTP/1.1\r\n" +
                         "HOST: 239.255.255.250:1900\r\n" +
                         "MAN: \"ssdp:discover\"\r\n" +
                         "MX: "+discoveryTimeoutSeconds+"\r\n" +
                         "ST: "+q+"\r\n" +
                         "\r\n";
                     Channel<String> channel = socket.sendChannel;
                     // Skips this target when the channel is closed. The trySend result is
                     // discarded, so a message the channel refuses is dropped silently.
                     if (channel != null && channel.isClosedForSend()) {
                         continue;
                     }
                     boolean closed = !socket.trySend(message);
                 }

                 // Remove the devices that did not answer within the expiry timeout
                 synchronized (SsdpDiscovery.this) {
                     if (!searching) {
                         return;
                     }
                     Timer t = expiryTimer;
                     // Only the latest sweep stays pending, because each tick cancels the previous
                     // one.
                     if (t != null) {
                         t.cancel();
                         t.purge();
                     }
                     Timer t2 = new Timer("SsdpDiscovery:remove-devices-timer");
                     // This sweep uses expiryTimeoutSeconds, not each device's maxAge, so a device
                     // that misses one search window is removed.
                     t2.schedule(new ExpiryTask(SsdpDiscovery.this, expiryTimeoutSeconds), 1000 * expiryTimeoutSeconds);

                     expiryTimer = t2;
                 }
             }
         }, 0, milliseconds);
        refreshTimer = timer;
    }

    /**
     * Sends a remove event only if udn was present, so repeated calls notify once. The per-device
     * timer is left alone.
     */
    public void removeDevice(String udn) {
        // Remove device
        SsdpDevice device = devices.remove(udn);
        if (device != null) {
            // 2 = device removed
            handler.sendMessage(handler.obtainMessage(2, device));

        }
    }

    public void scheduleExpiry(final String udn, int delaySeconds){
        // Schedule device remove test, cancelling any test already running
        Timer timer = removeTimers.get(udn);
        if (timer != null){
            timer.cancel();
            timer.purge();
        }
        // Each call starts a new Timer thread named after the UDN.
        timer = new Timer("SsdpDiscovery:removeDeviceTest:"+udn);
        removeTimers.put(udn, timer);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                SsdpDevice device = devices.get(udn);
                if (device != null) {
                    // If the device was seen since scheduling, it waits a full maxAge again rather
                    // than only the remaining time.
                    if ((System.currentTimeMillis() - device.lastSeenMs) >= device.maxAge * 1000L) {
                        removeDevice(udn);
                    } else {
                        // Schedule again if the device re-appeared
                        scheduleExpiry(udn, device.maxAge);
                    }
                }
            }
        }, (long) delaySeconds * 1000);
    }
}
