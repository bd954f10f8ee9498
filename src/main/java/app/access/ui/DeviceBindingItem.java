package app.access.ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewHolderBase;
import app.card.MultiClickListener;
import app.navigation.MeshDashBoardViewModel;
import app.result2.Resource2;
import app.drawable.DispatchClickListener;
import app.functions.Function1;
import app.groupadapter.Section2;
import app.listitem.BaseListItem;
import app.navigation.NavAction;
import app.resources7.MeshNodeDetailsArgs;
import singleton.SingletonHolder;
import app.types.Unit;
import app.util.ViewHelpers;

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;

import java.util.List;

/**
 * List row for one mesh device. The constructor chosen decides whether the default dispatch
 * listener or a caller-supplied click handler is attached.
 */
public abstract class DeviceBindingItem<T extends ViewDataBinding> extends BaseListItem {
    public static final int viewType = 0;
    /** When false, {@link #onItemClick} replaces the default click listener. */
    public final boolean hasDefaultClick;
    public final MeshDashBoardManager2.Device device;
    public final Function1<View, Unit> onItemClick;

    public DeviceBindingItem(MeshDashBoardManager2.Device device) {
        this.device = device;
        hasDefaultClick = true;
        onItemClick = null;
    }

    public DeviceBindingItem(MeshDashBoardManager2.Device device, Function1<View, Unit> function1) {
        this.device = device;
        hasDefaultClick = false;
        onItemClick = function1;
    }

    @Override
    public final long getItemId() {
        String macAddress;
        MeshDashBoardManager2.Device device = this.device;
        // Items without a MAC all share id 0. Otherwise the id is the MAC's hashCode, so distinct
        // MACs may collide.
        return (device == null || (macAddress = device.getMacAddress()) == null) ? 0L : macAddress.hashCode();
    }

    @Override
    public final boolean isSameItem(Section2 section2) {
        ViewHelpers.ensureParameterNotNull(section2, "other");
        return ViewHelpers.nullSafeEquals(device, ((DeviceBindingItem) section2).device);
    }

    @Override
    public final void bindViewHolder(ViewHolderBase viewHolderBase, int i, List list) {
        T t = (T) viewHolderBase;
        ViewHelpers.ensureParameterNotNull(t, "viewBinding");
        ViewHelpers.ensureParameterNotNull(list, "payloads");
        bind(t);
        if (!hasDefaultClick) {
            // A null handler from the second constructor clears any listener, leaving the row
            // without click handling.
            t.C.setOnClickListener(onItemClick == null ? null : new MultiClickListener(onItemClick, 11));
        } else {
            t.C.setOnClickListener(new DispatchClickListener(this, 15));
        }
    }

    public String getFallbackName(Context context) {
        return "";
    }

    /**
     * The context must resolve to an AppCompatActivity, otherwise this throws. Gateways and
     * PodDevice instances are published as selectedPod, and everything else, including a null
     * device, as selectedNode.
     */
    public final NavAction getDeviceInfo(Context context) {
        SingletonHolder<? extends MeshDashBoardViewModel, ?> singletonHolder = MeshDashBoardViewModel.factory;
        AppCompatActivity findAppCompatActivity = ViewHelpers.findActivity(context);
        ViewHelpers.throwIfNull(findAppCompatActivity);
        MeshDashBoardViewModel invoke = singletonHolder.invoke(findAppCompatActivity);
        MeshDashBoardManager2.Device device = this.device;
        if (!(device instanceof MeshDashBoardManager2.Device.Gateway) && !(device instanceof MeshDashBoardManager2.Device.PodDevice)) {
            invoke.selectedNode.setValue(new Resource2<>(device, null, 6));
        } else {
            invoke.selectedPod.setValue(new Resource2<>(device, null, 6));
        }
        MeshDashBoardManager2.Device device2 = device;
        String macAddress = device2 == null ? null : device2.getMacAddress();
        // Without a MAC, "-" stands in as the address and the subclass fallback name replaces
        // getDisplayName.
        if (macAddress == null) {
            String fallbackName = getFallbackName(context);
            MeshDashBoardManager2.Device device3 = device;
            return new MeshNodeDetailsArgs("-", fallbackName, (device3 instanceof MeshDashBoardManager2.Device.Gateway) || (device3 instanceof MeshDashBoardManager2.Device.PodDevice));
        }
        String macAddress2 = device.getMacAddress();
        String str = macAddress2 == null ? "" : macAddress2;
        String displayName = DeviceViewUtils.getDisplayName(device, context);
        MeshDashBoardManager2.Device device4 = device;
        return new MeshNodeDetailsArgs(str, displayName, (device4 instanceof MeshDashBoardManager2.Device.Gateway) || (device4 instanceof MeshDashBoardManager2.Device.PodDevice));
    }
}
