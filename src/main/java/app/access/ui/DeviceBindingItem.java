/*
 * Wraps one mesh device as a list row bound through a data-binding view holder, leaving the row's
 * content to subclasses through bind. The row id comes from the device's MAC address, and matches
 * compares the wrapped devices so the list can recognise the same row across updates. bind2 runs
 * the subclass binding, then installs either the default dispatch listener or the caller's click
 * function on the root view. getDeviceInfo publishes the device to the activity's dashboard view
 * model and builds the navigation arguments for its details screen.
 */
package app.access.ui;

import android.content.Context;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavDirections;
import app.card.MultiClickListener;
import app.navigation.MeshDashBoardViewModel;
import app.result2.Resource2;
import app.drawable.DispatchClickListener;
import app.groupadapter.GroupViewHolder;
import app.groupadapter.Item;
import app.groupadapter.viewbinding.BaseListItem;
import app.groupadapter.viewbinding.BindingViewHolder;
import app.resources7.MeshNodeDetailsArgs;
import app.util.ViewHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;

public abstract class DeviceBindingItem<T extends ViewDataBinding> extends BaseListItem<T> {
    public static final int viewType = 0;
    /** When false, {@link #onItemClick} replaces the default click listener. */
    public final boolean hasDefaultClick;
    /**
     * May be null; idOf, matches and getDeviceInfo all accept a null device.
     */
    public final MeshDashBoardManager2.Device device;
    public final Function1<View, Unit> onItemClick;

    public DeviceBindingItem(MeshDashBoardManager2.Device device) {
        super(idOf(device));
        this.device = device;
        hasDefaultClick = true;
        onItemClick = null;
    }

    public DeviceBindingItem(MeshDashBoardManager2.Device device, Function1<View, Unit> function1) {
        super(idOf(device));
        this.device = device;
        hasDefaultClick = false;
        onItemClick = function1;
    }

    /**
     * Hashes the MAC string into the list id, so two items for the same MAC always share an id. A
     * null device or a null MAC yields 0, so all such items share id 0.
     */
    private static long idOf(MeshDashBoardManager2.Device device) {
        String macAddress;
        return (device == null || (macAddress = device.getMacAddress()) == null) ? 0L : macAddress.hashCode();
    }

    @Override
    public final boolean matches(Item other) {
        ViewHelpers.ensureParameterNotNull(other, "other");
        // Only another DeviceBindingItem can match, and only when both wrap equal devices or both
        // wrap null; the subclass and the click setup are not compared.
        return other instanceof DeviceBindingItem && ViewHelpers.nullSafeEquals(device, ((DeviceBindingItem<?>) other).device);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void bind2(GroupViewHolder viewHolder) {
        T t = ((BindingViewHolder<T>) viewHolder).binding;
        ViewHelpers.ensureParameterNotNull(t, "viewBinding");
        // The subclass fills the views first, and the click listener is set afterwards on the
        // root, replacing whatever listener a recycled view carried.
        bind(t);
        if (!hasDefaultClick) {
            // With the second constructor and a null function, the root's listener is cleared
            // rather than kept from a previous binding.
            t.getRoot().setOnClickListener(onItemClick == null ? null : new MultiClickListener(onItemClick, 11));
        } else {
            t.getRoot().setOnClickListener(new DispatchClickListener(this, 15));
        }
    }

    /**
     * Used by getDeviceInfo when the device has no MAC address; subclasses can override it, and
     * the default is empty.
     */
    public String getFallbackName(Context context) {
        return "";
    }

    /**
     * The context must resolve to an AppCompatActivity, otherwise this throws. Gateways and
     * PodDevice instances are published as the view model's node details, and everything else,
     * including a null device, as its device details.
     */
    public final NavDirections getDeviceInfo(Context context) {
        AppCompatActivity findAppCompatActivity = ViewHelpers.findActivity(context);
        ViewHelpers.throwIfNull(findAppCompatActivity);
        MeshDashBoardViewModel invoke = MeshDashBoardViewModel.Factory.getInstance(findAppCompatActivity);
        MeshDashBoardManager2.Device device = this.device;
        if (!(device instanceof MeshDashBoardManager2.Device.Gateway) && !(device instanceof MeshDashBoardManager2.Device.PodDevice)) {
            invoke.getDeviceDetails().setValue(new Resource2<>(device, null, 6));
        } else {
            invoke.getNodeDetails().setValue(new Resource2<>(device, null, 6));
        }
        MeshDashBoardManager2.Device device2 = device;
        String macAddress = device2 == null ? null : device2.getMacAddress();
        // Without a MAC, the arguments get "-" as the identifier and the fallback name instead of
        // the display name; in both branches the last flag is true for gateways and PodDevice
        // instances.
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
