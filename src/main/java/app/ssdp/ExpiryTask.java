/*
 * Removes stale devices from an SsdpDiscovery when a Timer runs it. It scans the shared devices
 * map and marks each device whose lastSeenMs is at least expirySeconds in the past. Only after the
 * scan does it call removeDevice for each marked key, which removes the device and posts a removal
 * message.
 */
package app.ssdp;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public final class ExpiryTask extends TimerTask {
    public final SsdpDiscovery discovery;
    public final long expirySeconds;

    @Override
    public void run() {
        long expirySeconds = this.expirySeconds;
        ConcurrentHashMap<String, SsdpDevice> devices = discovery.devices;
        LinkedHashMap<String, SsdpDevice> expiredDevices = new LinkedHashMap<>();
        for (Map.Entry entry: devices.entrySet()){
            String key = (String) entry.getKey();
            SsdpDevice device = (SsdpDevice) entry.getValue();
            boolean expired = false;
            {
                // Example: expirySeconds 16 gives a 16000 ms limit, so a device last seen 16000 ms
                // ago or earlier counts as expired.
                if (System.currentTimeMillis() - device.lastSeenMs >= expirySeconds*1000) expired = true;
            }
            if (expired) {
                expiredDevices.put(key, (SsdpDevice) entry.getValue());
            }
        }
        for (Map.Entry<String,SsdpDevice> entry : expiredDevices.entrySet()){
            discovery.removeDevice(entry.getKey());
        }
    }

    public ExpiryTask(SsdpDiscovery discovery, long expirySeconds) {
        this.discovery = discovery;
        this.expirySeconds = expirySeconds;
    }
}
