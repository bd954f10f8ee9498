/*
 * A Cast framework session that keeps a RemoteMediaClient for the current route in the public
 * device field. start and resume each rebuild a UPnP device description from the route's extras
 * bundle and wrap it in a new client. end clears the client. Each of the three then notifies the
 * framework.
 */
package app.remotemedia;

import android.content.Context;
import android.os.Bundle;

import app.upnp.UpnpDevice;

import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.common.internal.Preconditions;

import com.alrelio.evvera.remotemediaclient.RemoteMediaClient;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteMediaSessionController extends Session {
    public RemoteMediaClient device;

    @Override
    public final void end(boolean stopCasting) {
        // The client is cleared before the end notification, so anything that reacts to it no
        // longer finds a client.
        this.device = null;
        notifySessionEnded(0);
    }

    @Override
    public final void resume(Bundle bundle) {
        UpnpDevice upnpDevice;
        Intrinsics.checkNotNullParameter(bundle, "routeInfoExtra");
        String string = bundle.getString("upnp_device_udn_key");
        String rootUrl;
        // A device is built only when both the UDN and the root URL are present. The icon path,
        // name, manufacturer and model strings may each be null. Without either key the client is
        // still created, but around a null device.
        if (string == null || (rootUrl = bundle.getString("upnp_device_root_url_key")) == null) {
            upnpDevice = null;
        } else {
            upnpDevice = new UpnpDevice(string, rootUrl, bundle.getString("upnp_device_icon_path_key"), bundle.getString("upnp_device_friendly_name_key"), bundle.getString("upnp_device_manufacturer_key"), bundle.getString("upnp_device_model_description_key"), bundle.getString("upnp_device_model_number_key"));
        }
        // The client is set before the framework is notified, so listeners see the new client.
        this.device = new RemoteMediaClient(upnpDevice);
        // A failed notification is only logged by Session. The local client is already set.
        notifySessionResumed(false);
    }

    @Override
    public final void start(Bundle bundle) {
        UpnpDevice upnpDevice;
        Intrinsics.checkNotNullParameter(bundle, "routeInfoExtra");
        String string = bundle.getString("upnp_device_udn_key");
        String rootUrl;
        // This uses the same rule as resume: a UDN and a root URL are both required, and otherwise
        // the client gets a null device.
        if (string == null || (rootUrl = bundle.getString("upnp_device_root_url_key")) == null) {
            upnpDevice = null;
        } else {
            upnpDevice = new UpnpDevice(string, rootUrl, bundle.getString("upnp_device_icon_path_key"), bundle.getString("upnp_device_friendly_name_key"), bundle.getString("upnp_device_manufacturer_key"), bundle.getString("upnp_device_model_description_key"), bundle.getString("upnp_device_model_number_key"));
        }
        RemoteMediaClient remoteMediaClient = new RemoteMediaClient(upnpDevice);
        this.device = remoteMediaClient;
        // The main-thread check runs after device is already replaced, so a call from another
        // thread throws while leaving the new client in place.
        Preconditions.checkMainThread("Must be called from the main thread.");
        // The framework is notified with this session's own id.
        notifySessionStarted(getSessionId());
    }

    public RemoteMediaSessionController(Context context, String category, String sessionId) {
        super(context, category, sessionId);
    }
}
