/*
 * Binds one mesh device to a row with a device image, a status icon and a connection message.
 * setDevice sets bit 0x1 and invalidateAll sets bit 0x2. When either is pending, executeBindings
 * redraws all three views: the image through MeshDashBoardUiHelper.setDeviceImage, the icon's
 * visibility from the helper's connection status text, and the message from
 * DeviceViewUtils.getConnectionMessage.
 */
package app.ui.databinding;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class ItemDeviceConnectivityBindingImpl extends DeviceBinding2 {
    public long mDirtyFlags = -1;
    public ItemDeviceConnectivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects 4 views: the root in slot 0, then the device image, status icon and text view
        // in slots 1 to 3, all found by binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ItemDeviceConnectivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.deviceImage.setTag(null);
        this.statusIcon.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.textView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is the full-refresh bit, and because the constructor calls this, the first
                // pass draws every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 6 returns false and leaves the device unchanged.
        if (6 == variableId) {
            setDevice((com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Device) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setDevice(com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Device Device) {
        mDevice = Device;
        synchronized(this) {
            // The bit is set under the lock that executeBindings uses to take and clear the flags,
            // so an update made during a rebind keeps its bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Device device = mDevice;
        if ((dirtyFlags & 0x3L) != 0) {

                // The device may be null here and is handed on unchanged to each helper.
                app.navigation.MeshDashBoardUiHelper.setDeviceImage(this.deviceImage, device);
            android.widget.ImageView statusIconView = this.statusIcon;
            app.navigation.MeshDashBoardUiHelper statusHelper = app.navigation.MeshDashBoardUiHelper.INSTANCE;
            Context statusIconContext = statusIconView.getContext();
            // the status icon is hidden when the device has no connection status
            statusIconView.setVisibility((statusHelper.getConnectionStatusText(statusIconContext, device)) == (null)
                    ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            android.widget.TextView messageView = this.textView;
            Context messageContext = messageView.getContext();
            // The message comes from a helper other than the one that decides the icon's
            // visibility, so the two are computed separately.
            messageView.setText(app.access.ui.DeviceViewUtils.getConnectionMessage(device, messageContext));
        }
    }
}
