/*
 * Fills a device row from a MeshDashBoardManager2.Device: link icon, status image view, IP address
 * line and display name. setDevice sets bit 2 and invalidateAll bit 4 in mDirtyFlags, each
 * requesting a rebind; executeBindings then takes and clears the flags under the lock, picks the
 * name as given name, else friendly name, else MAC address, and writes the views. setVariable
 * routes variable id 6 to setDevice.
 */
package app.ui.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.access.ui.DeviceViewUtils;
import app.navigation.MeshDashBoardUiHelper;
import app.resources7.ResourceIds2;

public final class ItemDeviceNodeBindingImpl extends AbstractDeviceBinding {
    // State
    public long mDirtyFlags = -1L;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.chevron, 5);
    }

    @SuppressWarnings("SameParameterValue")
    @SuppressLint("ResourceType")
    public ItemDeviceNodeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 the root layout, 1 to 4 the tagged image, status, name and IP address
        // views, 5 the untagged chevron placed there by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemDeviceNodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is stored as ipAddressView and slot 3 as nameView, following the parent's
        // parameter order.
        super(bindingComponent,
                root,
                (androidx.appcompat.widget.AppCompatImageView) bindings[1],
                (androidx.appcompat.widget.AppCompatImageView) bindings[2],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[3]);

        // The chevron is mapped but not bound
        ImageView chevronView = (ImageView) bindings[5];
        // Clearing the tags removes the markers mapBindings read; tagging the root with this
        // binding lets it be found from the view.
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.statusView.setTag(null);
        this.ipAddressView.setTag(null);
        this.nameView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 15:
                // Accepted but not bound to any view
                MeshDashBoardUiHelper uiHelper = (MeshDashBoardUiHelper) variable;
                return true;
            case 6:
                setDevice((MeshDashBoardManager2.Device) variable);
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 4 still passes the 6 mask in executeBindings, so every view
            // is rewritten.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
        switch (localFieldId) {
        }
        return false;
    }

    @SuppressLint("ResourceType")
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a setDevice made during binding
        // leaves bit 2 set and causes another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Device
        MeshDashBoardManager2.Device info = device;

        boolean noName = false;
        String name;
        String ipAddress;
        boolean noGivenName;

        // Visibility values
        int ipAddressVisibility;

        // Given name and IP address
        if ((dirtyFlags & 6L) != 0L) {
            if (info != null) {
                name = info.getGivenName();
                ipAddress = info.getIpAddress();
            } else {
                name = null;
                ipAddress = null;
            }
            noGivenName = name == null;
            boolean noIpAddress = ipAddress == null;

            // 0x100 tells the next step to read the friendly name, 0x80 to read the given name
            // again.
            if ((dirtyFlags & 0x26L) != 0L) {
                if (noGivenName) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= noIpAddress ? 16L : 8L;
            }
            // 8 is View.GONE and 0 View.VISIBLE, so the IP address line is hidden when the device
            // reports none.
            ipAddressVisibility = noIpAddress ? 8 : 0;
        } else {
            name = null;
            ipAddress = null;
            ipAddressVisibility = 0;
            noGivenName = false;
        }

        // Friendly name as first fallback
        String friendlyName;
        // Example: given name null and friendly name "Hall" sets 0x100, so friendlyName is "Hall"
        // and name becomes "Hall" below; with a given name present, 0x80 re-reads it and
        // friendlyName stays null.
        if ((dirtyFlags & 0x180L) != 0L) {
            friendlyName = (dirtyFlags & 0x100L) != 0L && info != null ? info.getFriendlyName() : null;
            if ((dirtyFlags & 0x80L) != 0L && info != null) {
                name = info.getGivenName();
            }
        } else {
            friendlyName = null;
        }

        long nameDirtyFlags = dirtyFlags & 6L;
        if (nameDirtyFlags != 0L) {
            if (noGivenName) {
                name = friendlyName;
            }
            // noName holds only when given and friendly name are both null; it sets 0x40, making
            // the MAC address the shown name, otherwise 0x20 leaves the MAC unread.
            if (name == null) {
                noName = true;
            }
            if (nameDirtyFlags != 0L) {
                if (noName) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            name = null;
        }

        // MAC address as last fallback
        String macAddress = (dirtyFlags & 0x40L) != 0L && info != null ? info.getMacAddress() : null;
        long bindDirtyFlags = dirtyFlags & 6L;
        if (bindDirtyFlags != 0L) {
            if (noName) {
                name = macAddress;
            }
        } else {
            name = null;
        }

        if (bindDirtyFlags != 0L) {
            // Views are written only when bit 2 or 4 was set, and a null device is passed
            // unchanged to both helper calls.
            imageView.setImageResource(DeviceViewUtils.getLinkIcon(info, true));
            MeshDashBoardUiHelper.setDeviceImage(statusView, info);
            TextViewBindingAdapter.setText(ipAddressView, ipAddress);
            ipAddressView.setVisibility(ipAddressVisibility);
            TextViewBindingAdapter.setText(nameView, name);
        }
    }

    @Override
    public void setDevice(@Nullable MeshDashBoardManager2.Device device) {
        this.device = device;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Property listeners on this binding hear id 6, then a rebind is scheduled; calls before
        // it runs only OR bit 2, so they collapse into one pass.
        notifyPropertyChanged(6);
        requestRebind();
    }
}
