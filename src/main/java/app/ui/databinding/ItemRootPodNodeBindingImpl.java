/*
 * Binds a mesh root pod to a row showing the device image, a count of connected devices and the
 * pod's display name. setRootPod() stores the pod, sets bit 1 and requests a rebind.
 * executeBindings() takes and clears the bits under the lock. Then, on bit 1 or 2, it derives the
 * device count text and picks the name, using local bits 4 to 32 to record which source was chosen
 * before writing all three views.
 */
package app.ui.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources7.ResourceIds2;
import app.resources7.StringIds;
import app.resources7.StringResources;
import app.navigation.MeshDashBoardUiHelper;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;

import java.util.List;

public final class ItemRootPodNodeBindingImpl extends RootPodBinding {

    /**
     * Ids of views that carry no binding expression but must still be found by mapBindings, mapped
     * to their slots in the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 marks a new root pod and bit 2 a full rebind. executeBindings() adds bits 4, 8, 16 and 32 locally to
     * record which name source applies.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ResourceIds2.image, 4);
        sViewsWithIds.put(ResourceIds2.chevron, 5);
    }

    public ItemRootPodNodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root, 1 the device image, 2 the subtitle, 3 the title, and 4 and 5
        // the image and chevron from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemRootPodNodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        AppCompatImageView appCompatImageView = (AppCompatImageView) bindings[5];
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.deviceImageView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MeshDashBoardManager2.Device.PodDevice podDevice = this.rootPod;
        boolean useRootTitle = false;
        String givenName;
        boolean noGivenName;
        String connectedDevicesText;
        // Mask 3 covers a new pod and a full rebind. With a null pod, the given name and the
        // device list are both null.
        if ((flags & 3) != 0) {
            List<MeshDashBoardManager2.Device> list;
            if (podDevice != null) {
                givenName = podDevice.getGivenName();
                list = podDevice.getConnectedDevices();
            } else {
                givenName = null;
                list = null;
            }
            noGivenName = givenName == null;
            // Bit 8 selects the friendly name, bit 4 the given name.
            if ((flags & 19) != 0) {
                flags |= noGivenName ? 8 : 4;
            }
            // A null list counts as 0 devices, and the count picks the plural form. For three
            // devices, the title is the quantity string for 3 with 3 as its argument.
            int size = list != null ? list.size() : 0;
            Resources resources = this.titleView.getResources();
            int pluralsId = StringIds.s_mesh_pod_connected_devices;
            resources.getQuantityString(pluralsId, size, Integer.valueOf(size));
            connectedDevicesText = this.titleView.getResources().getQuantityString(pluralsId, size, Integer.valueOf(size));
        } else {
            connectedDevicesText = null;
            givenName = null;
            noGivenName = false;
        }
        String friendlyName;
        if ((flags & 12) != 0) {
            // The friendly name is fetched only when bit 8 says there is no given name. The given
            // name is re-read when bit 4 is set.
            friendlyName = ((flags & 8) != 0 && podDevice != null) ? podDevice.getFriendlyName() : null;
            if ((flags & 4) != 0 && podDevice != null) {
                givenName = podDevice.getGivenName();
            }
        } else {
            friendlyName = null;
        }
        long podChanged = flags & 3;
        if (podChanged != 0) {
            // The given name wins, then the friendly name, then the default root title.
            if (!noGivenName) {
                friendlyName = givenName;
            }
            // Bit 16 or 32 records whether a name was found, and 32 means neither name exists.
            boolean noName = friendlyName == null;
            if (podChanged != 0) {
                flags |= noName ? 32 : 16;
            }
            useRootTitle = noName;
        } else {
            friendlyName = null;
        }
        long displayChanged = flags & 3;
        // Examples: a given name of Kitchen shows Kitchen. No given name and a friendly name of
        // Pod 2 shows Pod 2. A null pod, or a pod with neither name, shows the s_mesh_pod_root
        // string.
        String name = displayChanged != 0 ? (useRootTitle ? this.subtitleView.getResources().getString(StringResources.s_mesh_pod_root) : friendlyName) : null;
        if (displayChanged != 0) {
            // MeshDashBoardUiHelper chooses the image from the pod, and both texts are written in
            // the same pass.
            MeshDashBoardUiHelper.setDeviceImage(this.deviceImageView, podDevice);
            TextViewBindingAdapter.setText(this.titleView, connectedDevicesText);
            TextViewBindingAdapter.setText(this.subtitleView, name);
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object localFieldId, int requiredId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit, which executeBindings() accepts through mask 3.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object obj) {
        // Only id 6 is accepted, and the value must be a RootPod or the cast throws
        // ClassCastException.
        if (6 != localFieldId) {
            return false;
        }
        setRootPod((MeshDashBoardManager2.Device.RootPod) obj);
        return true;
    }

    @Override
    public final void setRootPod(MeshDashBoardManager2.Device.RootPod rootPod) {
        this.rootPod = rootPod;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
}
