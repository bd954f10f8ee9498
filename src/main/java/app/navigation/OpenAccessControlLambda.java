/*
 * Captures a node details fragment and a device at construction. On invoke, it finds that
 * fragment's navigation controller and navigates with an action that carries the device.
 */
package app.navigation;

import static app.util.ViewHelpers.ensureParameterNotNull;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Device;
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardNodeDetailsFragment;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Click callback on the node details screen that navigates to the access control destination for
 * this device.
 */
public final class OpenAccessControlLambda extends Lambda<Unit> implements Function0<Unit> {

	@Override
	public Unit invoke() {
		// The controller is looked up on every invoke rather than stored, so it reflects the
		// fragment's navigation host at the time of the click.
		NavController navController = NavHostFragment.findNavController(fragment);
		Device device = this.device;
		// Checks the device before navigating.
		ensureParameterNotNull(device, "device");

        navController.navigate(new NodeDetailsToAccessControlAction(device));
        return Unit.INSTANCE;
    }

    /**
     * Both fields are final, so repeated invokes always navigate for the same device from the same
     * fragment.
     */
    @NonNull public final MeshDashBoardNodeDetailsFragment fragment;
    @NonNull public final Device device;

    public OpenAccessControlLambda(@NonNull MeshDashBoardNodeDetailsFragment fragment, @NonNull Device device) {
        super(0);
        this.fragment = fragment;
        this.device = device;
    }
}
