package listeners

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.access.ui.DeviceViewUtils
import app.resources7.MeshNodeDetailsArgs
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Device

/**
 * Opens the details of [device] (the node selected in the topology) from [fragment]; with no
 * device selected a click does nothing.
 */
class NodeDetailsClickListener(
    private val device: Device?,
    private val fragment: Fragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val device = device ?: return
        NavHostFragment.findNavController(fragment).navigate(
            MeshNodeDetailsArgs(
                device.macAddress.orEmpty(),
                DeviceViewUtils.getDisplayName(device, view.context),
                device is Device.Gateway || device is Device.PodDevice
            )
        )
    }
}
