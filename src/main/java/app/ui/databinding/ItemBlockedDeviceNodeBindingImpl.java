/*
 * Binds one mesh device to a row and fills the name text view with a display name chosen through a
 * chain of null fallbacks. setVariable and setDevice store the device, set a dirty bit and ask for
 * a rebind. executeBindings later copies and clears the dirty bits under a lock, and it writes the
 * text only when a device change or a full refresh is pending. The status variable is accepted but
 * never reaches the views.
 */
package app.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.resources7.ResourceIds2;

public final class ItemBlockedDeviceNodeBindingImpl extends DeviceBinding {
    /**
     * Maps the image and grant view ids to binding slots 2 and 3, so mapBindings finds those views
     * by id instead of by a binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with the
     * full-refresh bit 0x4.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(ResourceIds2.image, 2);
        sViewsWithIds.put(ResourceIds2.grant, 3);
    }

    public ItemBlockedDeviceNodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects 4 views into an array: slot 0 is the root layout, slot 1 a text view, and slots
        // 2 and 3 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemBlockedDeviceNodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.nameView.setTag(null);
        // Stores this binding on its root view so it can be looked up from that view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 requests a full refresh and bit 0x2, set by setDevice, marks a new
                // device, so the mask 0x6 in executeBindings covers both.
                mDirtyFlags = 0x4L;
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
        if (15 == variableId) {
            // the status variable is accepted but not bound by this layout
            app.navigation.MeshDashBoardUiHelper status = (app.navigation.MeshDashBoardUiHelper) variable;
        }
        else if (6 == variableId) {
            setDevice((com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Device) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setDevice(com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Device Device) {
        this.device = Device;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a device set during a rebind keeps its bit for the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are watched.
        return false;
    }

    // Shows the given name, else the friendly name, else the MAC address.
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means any later change sets fresh bits and
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Device device = this.device;
        java.lang.String deviceGetGivenName = null;
        java.lang.String deviceGetFriendlyName = null;
        java.lang.String deviceGetMacAddress = null;
        java.lang.String displayName = null;
        java.lang.String nameViewText = null;
        boolean deviceGetGivenNameNull = false;
        boolean displayNameNull = false;
        if ((dirtyFlags & 0x6L) != 0) {
            if ((device) != (null)) {
                // read device.getGivenName()
                deviceGetGivenName = device.getGivenName();
            }
            deviceGetGivenNameNull = (deviceGetGivenName) == (null);
            // Bit 0x40 marks that the friendly name is needed and bit 0x20 that the given name is
            // used, and the block below reads only the name the flags pick.
            if ((dirtyFlags & 0xeL) != 0) {
                if (deviceGetGivenNameNull) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            if ((dirtyFlags & 0x40L) != 0) {
                if (device != null) {
                    // read device.getFriendlyName()
                    deviceGetFriendlyName = device.getFriendlyName();
                }
            }
            if ((dirtyFlags & 0x20L) != 0) {
                if (device != null) {
                    // read device.getGivenName()
                    deviceGetGivenName = device.getGivenName();
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // For example, a null given name and the friendly name "Hall" give "Hall", while a
            // non-null given name is taken whatever the friendly name is.
            displayName = (deviceGetGivenNameNull) ? (deviceGetFriendlyName) : (deviceGetGivenName);
            displayNameNull = (displayName) == (null);
            if ((dirtyFlags & 0x6L) != 0) {
                if (displayNameNull) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        // Reached only when both names are null; a null device also leaves the MAC address null,
        // so the text is set to null.
        if ((dirtyFlags & 0x10L) != 0) {
            if (device != null) {
                // read device.getMacAddress()
                deviceGetMacAddress = device.getMacAddress();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            nameViewText = (displayNameNull) ? (deviceGetMacAddress) : (displayName);
            TextViewBindingAdapter.setText(this.nameView, nameViewText);
        }
    }
}
