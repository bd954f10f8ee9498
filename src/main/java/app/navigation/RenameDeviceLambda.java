/*
 * Kotlin zero-argument function that opens the rename screen for a device shown in a node-details
 * fragment. invoke looks up the fragment's NavController, prefers the device's given name, falls
 * back to its friendly name when none is set, and navigates with the device and that name.
 */
package app.navigation;

import androidx.navigation.NavController;

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Device;
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardNodeDetailsFragment;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RenameDeviceLambda extends Lambda<Unit> implements Function0<Unit> {

	@Override
	public Unit invoke() {
		NavController navController = NavHostFragment.findNavController(fragment);
		String newName = device.getGivenName();
		if (newName == null) {
			newName = device.getFriendlyName();
		}
		navController.navigate(new NodeDetailsToRenameDeviceAction(device, newName));
		return Unit.INSTANCE;
	}

	public final MeshDashBoardNodeDetailsFragment fragment;
	public final Device device;

	public RenameDeviceLambda(MeshDashBoardNodeDetailsFragment fragment, Device device) {
		// Arity 0 matches Function0, whose invoke takes no arguments.
		super(0);
		this.fragment = fragment;
		this.device = device;
	}
}
