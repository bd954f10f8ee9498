/*
 * Binds one mesh device to the device-node row layout. The device goes to the DeviceBindingItem
 * base, getLayoutId picks the row layout, and initializeViewBinding wraps the inflated view; bind
 * then pushes the stored device into that binding.
 */
package app.access.ui;

import android.view.View;

import app.resources7.LayoutIds;
import app.ui.databinding.AbstractDeviceBinding;
import app.util.ViewHelpers;
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;
import app.ui.databinding.ItemDeviceNodeBindingImpl;

public final class DeviceNodeItem extends DeviceBindingItem<AbstractDeviceBinding> {
    public DeviceNodeItem(MeshDashBoardManager2.Device device) {
        super(device);
        ViewHelpers.ensureParameterNotNull(device, "device");
    }

    @Override
    public final int getLayoutId() {
        return LayoutIds.item_device_node;
    }

    @Override
    public final AbstractDeviceBinding initializeViewBinding(View view) {
        ViewHelpers.ensureParameterNotNull(view, "view");
        return new ItemDeviceNodeBindingImpl(null, view);
    }

    @Override
    public final void bind(AbstractDeviceBinding binding) {
        ViewHelpers.ensureParameterNotNull(binding, "viewBinding");
        binding.setDevice(this.device);
        // Applies the pending binding changes now, so the row shows this device before it is
        // drawn.
        binding.executePendingBindings();
    }
}
