/*
 * Fills a gateway row with a plural count of connected devices and a name chosen as given name,
 * else friendly name, else the s_mesh_gateway string. Setting the variable through setVariable
 * marks bit 1 and invalidateAll bit 2; both request a rebind, and executeBindings takes and clears
 * the flags under the lock, then derives both texts. Bits 4 to 32 are set only inside
 * executeBindings to steer the name fallbacks.
 */
package app.ui.databinding;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources7.ResourceIds2;
import app.resources7.StringIds;
import app.resources7.StringResources;

/**
 * Basic data binding.
 */
public final class ItemGatewayNodeBindingImpl extends AbstractGatewayBinding {

    // State
    public long mDirtyFlags = -1L;

    @SuppressWarnings({"SameParameterValue", "DataFlowIssue"})
    @SuppressLint("ResourceType")
    public ItemGatewayNodeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the root layout, 1 the name and 2 the connected-devices text, 3 and 4 the
        // untagged image and chevron mapped by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemGatewayNodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[1]);

        // The chevron and the image are mapped but not bound
        AppCompatImageView chevronView = (AppCompatImageView) bindings[4];
        AppCompatImageView imageView = (AppCompatImageView) bindings[3];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.connectedDevicesView.setTag(null);
        this.nameView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 2, which the 3 mask in executeBindings accepts.
            mDirtyFlags = 2L;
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

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
        return false;
    }

    @SuppressLint("ResourceType")
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so a variable set mid-bind leaves its bit and triggers
        // another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Device
        MeshDashBoardManager2.Device.Gateway gateway = this.gateway;

        boolean noName = true;
        boolean useDefaultName = false;
        String givenName;
        boolean noGivenName;

        // Formatted values
        String connectedDevices;

        // Formatting/Info
        if ((dirtyFlags & 3) != 0) {
            List<MeshDashBoardManager2.Device> devices;
            if (gateway != null) {
                givenName = gateway.getGivenName();
                devices = gateway.getConnectedDevices();
            } else {
                givenName = null;
                devices = null;
            }
            noGivenName = givenName == null;

            // 32 asks for the friendly name below, 16 re-reads the given name.
            if ((dirtyFlags & 7) != 0L) {
                if (noGivenName) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }

            int size;
            // A null gateway or null device list counts as 0, so the count text is formatted for
            // 0.
            if (devices != null) {
                size = devices.size();
            } else {
                size = 0;
            }

            Resources resources = connectedDevicesView.getResources();
            int connectedDevicesPlural = StringIds.s_mesh_pod_connected_devices;
            // Result unused
            resources.getQuantityString(connectedDevicesPlural, size, Integer.valueOf(size));
            // The count serves both as quantity to pick the plural form and as the format
            // argument; for example 2 devices give getQuantityString(id, 2, 2).
            connectedDevices = connectedDevicesView.getResources()
                    .getQuantityString(connectedDevicesPlural, size, Integer.valueOf(size));
        } else {
            connectedDevices = null;
            givenName = null;
            noGivenName = false;
        }

        // Friendly name as fallback
        String name;
        // Example: given name null and friendly name "Office" sets 32, so name is "Office"; a
        // present given name sets 16 and is re-read instead.
        if ((dirtyFlags & 0x30L) != 0L) {
            if ((dirtyFlags & 32) != 0L && gateway != null) {
                name = gateway.getFriendlyName();
            } else {
                name = null;
            }
            if ((dirtyFlags & 16) != 0L && gateway != null) {
                givenName = gateway.getGivenName();
            }
        } else {
            name = null;
        }

        long nameDirtyFlags = dirtyFlags & 3;
        if (nameDirtyFlags != 0L) {
            // A non-null given name always wins over the friendly name read above.
            if (!noGivenName) {
                name = givenName;
            }
            if (name != null) {
                noName = false;
            }
            if (nameDirtyFlags != 0L) {
                dirtyFlags |= noName ? 8 : 4;
            }
            // noName starts true, so useDefaultName holds only when both names are null and bit 1
            // or 2 was set.
            useDefaultName = noName;
        } else {
            name = null;
        }

        long bindDirtyFlags = dirtyFlags & 3;
        // With both names null, nameView shows the s_mesh_gateway string; with no dirty bits the
        // text stays null and nothing is written.
        String nameText = bindDirtyFlags != 0L
                ? useDefaultName ? nameView.getResources().getString(StringResources.s_mesh_gateway) : name
                : null;

        // Text
        if (bindDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(connectedDevicesView, connectedDevices);
            TextViewBindingAdapter.setText(nameView, nameText);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 6:
                // The variable is assigned here directly, since the parent declares no setter; the
                // cast throws ClassCastException for a non-null value that is not a Gateway.
                gateway = (MeshDashBoardManager2.Device.Gateway) variable;
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                // Notifies listeners of property 6 on this binding, then schedules
                // executeBindings.
                notifyPropertyChanged(6);
                requestRebind();
                return true;
        }
        return false;
    }

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Filled at class load, before any constructor passes it to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.image, 3);
        sViewsWithIds.put(ResourceIds2.chevron, 4);
    }
}
