/*
 * Turns dashboard connection data into icons and text for the UI. One helper fills an ImageView's
 * icon and accessibility description from a device. The network-wide connected check drives which
 * summary message is chosen. A device's connectivity quality and type map to an optional
 * explanatory string. The helpers are reached through the shared INSTANCE, except setDeviceImage,
 * which is static.
 */
package app.navigation;

import android.content.Context;
import android.widget.ImageView;

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;

import app.access.ui.DeviceViewUtils;
import app.resources7.StringResources;

import kotlin.jvm.internal.Intrinsics;

public final class MeshDashBoardUiHelper {
    public static final MeshDashBoardUiHelper INSTANCE = new MeshDashBoardUiHelper();

    /**
     * The icon and the content description come from the same device, and the description is
     * resolved with the ImageView's own context. A null imageView throws NullPointerException
     * before anything is set.
     */
    public static final void setDeviceImage(ImageView imageView, MeshDashBoardManager2.Device device) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        imageView.setImageResource(DeviceViewUtils.getConnectionIcon(device));
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
        imageView.setContentDescription(DeviceViewUtils.getConnectionMessage(device, context));
    }

    public final String getConnectionMessage(Context context, MeshDashBoardManager2.Connectivity connectivity, MeshDashBoardManager2.Topology topology) {
        // Picks the connected message only when isConnected is true. For example, a connected flag
        // of true with no root pod still gives the not-connected message.
        String string = context.getString(isConnected(connectivity, topology) ? StringResources.s_mesh_network_connected_message : StringResources.s_mesh_network_not_connected_message);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(res)");
        return string;
    }

    /**
     * Returns null when there is nothing to explain: a null device, good quality, or any
     * combination that none of the branches below accept.
     */
    public final String getConnectionStatusText(Context context, MeshDashBoardManager2.Device device) {
        String text = null;
        MeshDashBoardManager2.ConnectivityQuality connectivityQuality;
        if (device != null) {
            connectivityQuality = device.getConnectivityQuality();
        } else {
            connectivityQuality = null;
        }
        boolean isGood = connectivityQuality instanceof MeshDashBoardManager2.ConnectivityQuality.GoodQuality;
        // 0 means no details text for this device and quality
        int resource = 0;
        if (!isGood) {
            if (connectivityQuality instanceof MeshDashBoardManager2.ConnectivityQuality.AverageQuality) {
                // Average quality produces text only for an extender pod flagged as too close.
                // Average quality on any other device returns null.
                if (device instanceof MeshDashBoardManager2.Device.ExtenderPod
                        && ((MeshDashBoardManager2.ConnectivityQuality.AverageQuality) connectivityQuality).isExtenderPodTooClose) {
                    resource = StringResources.s_mesh_connection_status_average_details_extender_too_close;
                }
            } else if (connectivityQuality instanceof MeshDashBoardManager2.ConnectivityQuality.PoorQuality) {
                // Poor quality always yields text, chosen by device type: extender pods get the
                // extender-too-far message, and every other device gets the device-too-far
                // message.
                if (device instanceof MeshDashBoardManager2.Device.ExtenderPod) {
                    resource = StringResources.s_mesh_connection_status_bad_details_extender_too_far;
                } else {
                    resource = StringResources.s_mesh_connection_status_bad_details_device_too_far;
                }
            } else if (connectivityQuality instanceof MeshDashBoardManager2.ConnectivityQuality.UnknownQuality
                    && device instanceof MeshDashBoardManager2.Device.ExtenderPod) {
                // Unknown quality yields text only for an extender pod. Unknown quality on other
                // devices returns null.
                resource = StringResources.s_mesh_connection_status_disconnected_details_extender;
            }
        }
        return resource != 0 ? context.getString(resource) : text;
    }

    /**
     * Both conditions are required, and a null input counts as false. For example, connected true
     * with a topology whose root pod is null returns false, and so does a null connectivity.
     */
    public final boolean isConnected(MeshDashBoardManager2.Connectivity connectivity, MeshDashBoardManager2.Topology topology) {
        return (connectivity != null ? connectivity.connected : false) && (topology != null ? topology.getRootPod() : null) != null;
    }
}
