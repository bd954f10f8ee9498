/*
 * Binds a root pod device to a data-binding layout, running pending bindings at once so the views
 * show it before bind returns.
 */
package app.access.ui

import android.view.View
import app.ui.R
import app.ui.databinding.RootPodBinding
import app.ui.databinding.ItemRootPodNodeBindingImpl
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2

class RootPodItem(
    rootPod: MeshDashBoardManager2.Device.RootPod
) : DeviceBindingItem<RootPodBinding>(rootPod) {
    override fun getLayoutId(): Int = R.layout.item_root_pod_node
    override fun initializeViewBinding(view: View): RootPodBinding = ItemRootPodNodeBindingImpl(null, view)
    override fun bind(viewBinding: RootPodBinding) {
        // The cast relies on the constructor having received a RootPod.
        viewBinding.setRootPod(device as MeshDashBoardManager2.Device.RootPod)
        viewBinding.executePendingBindings()
    }
}
