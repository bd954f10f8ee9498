/*
 * Opens the rename screen for a device shown in node details. Root and extender pods go to the pod
 * rename destination, and every other device goes to the device rename destination. The prefilled
 * name is the device's given name, falling back to its friendly name when the given name is null.
 */
package app.navigation;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardNodeDetailsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NodeDetailsEditNameAction extends Lambda implements Function0 {
    public final MeshDashBoardNodeDetailsFragment fragment;
    public final MeshDashBoardManager2.Device device;

    public NodeDetailsEditNameAction(MeshDashBoardNodeDetailsFragment meshDashBoardNodeDetailsFragment, MeshDashBoardManager2.Device device) {
        super(0);
        this.fragment = meshDashBoardNodeDetailsFragment;
        this.device = device;
    }

    @Override
    public final Object invoke() {
        // findNavController throws IllegalStateException if the fragment is not inside a NavHost.
        NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment);
        MeshDashBoardManager2.Device device = this.device;
        NavDirections navAction;
        // A null device is an instance of neither pod type. It falls to the else branch, where
        // getGivenName throws NullPointerException.
        if ((device instanceof MeshDashBoardManager2.Device.RootPod) || (device instanceof MeshDashBoardManager2.Device.ExtenderPod)) {
            String givenName = device.getGivenName();
            // Only null triggers the fallback. For example, a null given name with the friendly
            // name "Kitchen" prefills "Kitchen".
            if (givenName == null) {
                givenName = this.device.getFriendlyName();
            }
            navAction = new NodeDetailsToRenamePodAction(device, givenName);
        } else {
            String givenName = device.getGivenName();
            if (givenName == null) {
                givenName = this.device.getFriendlyName();
            }
            navAction = new NodeDetailsToRenameDeviceAction(device, givenName);
        }
        navController.navigate(navAction);
        return Unit.INSTANCE;
    }
}
