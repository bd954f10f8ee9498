/*
 * Keeps a remembered auto-connect device in step with the user's media route choices by reacting
 * to MediaRouter events. Added or changed routes are passed to the provider's auto-select logic.
 * Selecting a route that matches the evvera selector rebuilds a UpnpDevice from the route's extras
 * and stores its UDN. Unselecting such a route with reason code 2 clears the stored device.
 */
package app.route;

import android.os.BaseBundle;

import androidx.mediarouter.media.MediaRouter;

import app.upnp.UpnpDevice;
import kotlin.jvm.internal.Intrinsics;

public final class UpnpRouteCallback extends MediaRouter.Callback {
    /**
     * Provider that owns both the auto-select logic and the stored auto-connect device.
     */
    public final EvveraMediaRouteProvider controller;

    public UpnpRouteCallback(EvveraMediaRouteProvider controller) {
        this.controller = controller;
    }

    @Override
    public final void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(route, "route");
        EvveraMediaRouteProvider.autoSelectRoute(this.controller, router, route);
    }

    @Override
    public final void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(route, "route");
        // Changes go through the same path as additions, so a route whose details arrive later can
        // still be auto-selected.
        EvveraMediaRouteProvider.autoSelectRoute(this.controller, router, route);
    }

    @Override
    public final void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
        UpnpDevice device;
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(route, "route");
        // Routes that do not match the evvera selector never change the stored device.
        if (route.matchesSelector(EvveraMediaRouteProvider.evveraSelector)) {
            BaseBundle extras = route.getExtras();
            // A device is built only when the extras hold both a UDN and a root URL; for example,
            // extras with a UDN but no root URL leave the stored device unchanged.
            if (extras == null) {
                device = null;
            } else {
                String udn = extras.getString("upnp_device_udn_key");
                if (udn == null) {
                    device = null;
                } else {
                    String deviceUrl = extras.getString("upnp_device_root_url_key");
                    if (deviceUrl == null) {
                        device = null;
                    } else {
                        device = new UpnpDevice(udn, deviceUrl, extras.getString("upnp_device_icon_path_key"), extras.getString("upnp_device_friendly_name_key"), extras.getString("upnp_device_manufacturer_key"), extras.getString("upnp_device_model_description_key"), extras.getString("upnp_device_model_number_key"));
                    }
                }
            }
            if (device != null && device.udn != null) {
                this.controller.storeAutoConnectDevice(device.udn);
            }
        }
    }

    @Override
    public final void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(route, "route");
        // Only reason code 2 clears the stored device; unselecting for any other reason keeps it
        // for the next auto-connect.
        if (route.matchesSelector(EvveraMediaRouteProvider.evveraSelector) && reason == 2) {
            this.controller.storeAutoConnectDevice(null);
        }
    }
}
