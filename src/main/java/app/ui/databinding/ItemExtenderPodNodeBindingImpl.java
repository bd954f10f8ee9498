/*
 * Fills an extender pod row: the pod image through MeshDashBoardUiHelper, a status line and a
 * name. setExtenderPod marks bit 1 and invalidateAll bit 2; each requests a rebind, and
 * executeBindings takes and clears the flags under the lock and rewrites all three views whenever
 * either bit is set. The status reads disconnected for a null pod or UNKNOWN link type, otherwise
 * a plural count of connected devices.
 */
package app.ui.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;

import app.navigation.MeshDashBoardUiHelper;
import app.resources7.ResourceIds2;
import app.resources7.StringIds;
import app.resources7.StringResources;

/**
 * ExtenderPod-specific data binding.
 */
public final class ItemExtenderPodNodeBindingImpl extends AbstractExtenderPodBinding {

    // State
    public long mDirtyFlags = -1L;

    @SuppressWarnings("SameParameterValue")
    @SuppressLint("ResourceType")
    public ItemExtenderPodNodeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 the root layout, 1 to 3 the tagged image, name and status views, 4 and 5
        // the untagged image and chevron from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemExtenderPodNodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                (androidx.appcompat.widget.AppCompatImageView) bindings[1],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2]);

        // The chevron and the image are mapped but not bound
        AppCompatImageView chevronView = (AppCompatImageView) bindings[5];
        AppCompatImageView backgroundImageView = (AppCompatImageView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.imageView.setTag(null);
        this.statusView.setTag(null);
        this.nameView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 2, which passes the 3 mask so a full rebind follows.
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
        // Taking and clearing the flags under the lock keeps a concurrent setExtenderPod from
        // being lost; its bit forces another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Model
        MeshDashBoardManager2.Device.ExtenderPod extenderPod = this.extenderPod;

        // Example: a pod whose link type is not UNKNOWN with 3 connected devices gets
        // getQuantityString(s_mesh_pod_connected_devices, 3, 3), where the count picks the plural
        // form and fills the placeholder; the null check comes first so a null pod never reaches
        // getLinkType.
        if ((dirtyFlags & 3) != 0L) {
            // Links
            MeshDashBoardUiHelper.setDeviceImage(imageView, extenderPod);

            // Formatted text
            statusView.setText((extenderPod == null || extenderPod.getLinkType() == MeshDashBoardManager2.LinkType.UNKNOWN) ? statusView.getContext().getString(StringResources.s_mesh_connection_status_disconnected_message_extender) : statusView.getContext().getResources().getQuantityString(StringIds.s_mesh_pod_connected_devices, extenderPod.getConnectedDevices().size(), extenderPod.getConnectedDevices().size()));

            // Given name, then friendly name, then the default extender label
            String name;
            // The assignment inside the condition reads the given name only for a non-null pod; a
            // null pod skips both lookups and gets the default label.
            if (extenderPod == null || (name = extenderPod.getGivenName()) == null) {
                name = extenderPod != null ? extenderPod.getFriendlyName() : null;
                if (name == null) {
                    name = nameView.getContext().getString(StringResources.s_mesh_pod_extender);
                }
            }
            nameView.setText(name);
        }
    }

    @Override
    public void setExtenderPod(@Nullable MeshDashBoardManager2.Device.ExtenderPod extenderPod) {
        // Stored before the flag is set so the scheduled pass binds this pod.
        this.extenderPod = extenderPod;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 6:
                setExtenderPod((MeshDashBoardManager2.Device.ExtenderPod) variable);
                return true;
        }
        return false;
    }

    @SuppressLint("ResourceType")
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Static initialisation runs when the class loads, so this map is filled before any
        // constructor hands it to mapBindings, even though it is declared below them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.image, 4);
        sViewsWithIds.put(ResourceIds2.chevron, 5);
    }
}
