/*
 * Turns mesh dashboard device data into what list rows and detail screens show: a display name, a
 * connection-quality icon and message, a link icon and a link label. It also provides small
 * helpers for RecyclerView dividers, enabling views and converting dp to pixels. All members are
 * static and keep no state, so callers can use them in any order. The helpers branch on the device
 * subclass, the connectivity-quality subclass or the link type, and a restricted access-control
 * value overrides quality in both connection helpers. getLinkTypeLabel relies on the WhenMappings
 * table to turn enum constants into switch cases.
 */
package app.access.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.NoWhenBranchMatchedException;
import app.resources7.ResourceIds;
import app.resources7.StringResources;
import app.util.ViewHelpers;

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;

import java.util.List;

public final class DeviceViewUtils {

    /**
     * Each branch prefers the given name, then the friendly name, then a fallback that depends on
     * the device type: a localized label for gateways, root pods and extender pods, and the MAC
     * address for any other device.
     */
    public static final String getDisplayName(MeshDashBoardManager2.Device nonNullDevice, Context context) {
        String str;
        ViewHelpers.ensureParameterNotNull(nonNullDevice, "<this>");
        if (nonNullDevice instanceof MeshDashBoardManager2.Device.Gateway) {
            String givenName = nonNullDevice.getGivenName();
            if (givenName == null) {
                String friendlyName = nonNullDevice.getFriendlyName();
                str = friendlyName == null ? context.getString(StringResources.s_mesh_gateway) : friendlyName;
            } else {
                str = givenName;
            }
        } else if (nonNullDevice instanceof MeshDashBoardManager2.Device.RootPod) {
            String givenName2 = nonNullDevice.getGivenName();
            if (givenName2 == null) {
                String friendlyName2 = nonNullDevice.getFriendlyName();
                str = friendlyName2 == null ? context.getString(StringResources.s_mesh_pod_root) : friendlyName2;
            } else {
                str = givenName2;
            }
        } else if (nonNullDevice instanceof MeshDashBoardManager2.Device.ExtenderPod) {
            String givenName3 = nonNullDevice.getGivenName();
            if (givenName3 == null) {
                String friendlyName3 = nonNullDevice.getFriendlyName();
                str = friendlyName3 == null ? context.getString(StringResources.s_mesh_pod_extender) : friendlyName3;
            } else {
                str = givenName3;
            }
        } else {
            String givenName4 = nonNullDevice.getGivenName();
            if (givenName4 == null) {
                String friendlyName4 = nonNullDevice.getFriendlyName();
                str = friendlyName4 == null ? nonNullDevice.getMacAddress() : friendlyName4;
            } else {
                str = givenName4;
            }
        }
        // Only the generic branch can still leave null here, when the given name, friendly name
        // and MAC are all missing, and the result is then an empty string. For example, a RootPod
        // with no given name and friendly name "Kitchen" returns "Kitchen".
        return str == null ? "" : str;
    }

    public static final int getConnectionIcon(MeshDashBoardManager2.Device device) {
        // A device whose access control equals "restricted" shows the disconnected icon whatever
        // its measured quality; a null device falls through to the quality checks with a null
        // quality.
        if (ViewHelpers.nullSafeEquals(device == null ? null : device.getAccessControl(), "restricted")) {
            return ResourceIds.ic_mesh_network_condition_disconnected;
        }
        MeshDashBoardManager2.ConnectivityQuality connectivityQuality = device == null ? null : device.getConnectivityQuality();
        if (connectivityQuality instanceof MeshDashBoardManager2.ConnectivityQuality.GoodQuality) {
            return ResourceIds.ic_mesh_network_condition_good;
        }
        // Average quality shares the good icon, and poor quality takes the average icon, so each
        // icon sits one step above its quality class.
        if (connectivityQuality instanceof MeshDashBoardManager2.ConnectivityQuality.AverageQuality) {
            return ResourceIds.ic_mesh_network_condition_good;
        }
        if (connectivityQuality instanceof MeshDashBoardManager2.ConnectivityQuality.PoorQuality) {
            return ResourceIds.ic_mesh_network_condition_average;
        }
        // Unknown quality, any other quality subclass, and a null device or quality all end here.
        return ResourceIds.ic_mesh_network_condition_disconnected;
    }

    public static final String getConnectionMessage(MeshDashBoardManager2.Device device, Context context) {
        int i;
        // Same restricted check as getConnectionIcon, so the icon and the message agree for
        // blocked devices.
        if (ViewHelpers.nullSafeEquals(device == null ? null : device.getAccessControl(), "restricted")) {
            return context.getString(StringResources.s_mesh_connection_status_disconnected_blocked_message_device);
        }
        MeshDashBoardManager2.ConnectivityQuality connectivityQuality = device == null ? null : device.getConnectivityQuality();
        if (connectivityQuality instanceof MeshDashBoardManager2.ConnectivityQuality.GoodQuality) {
            if (device instanceof MeshDashBoardManager2.Device.RootPod) {
                i = StringResources.s_mesh_connection_status_good_message_root;
            } else if (device instanceof MeshDashBoardManager2.Device.ExtenderPod) {
                i = StringResources.s_mesh_connection_status_good_message_extender;
            } else {
                i = StringResources.s_mesh_connection_status_good_message_device;
            }
        } else if (connectivityQuality instanceof MeshDashBoardManager2.ConnectivityQuality.AverageQuality) {
            // Only an average extender can get the too-close message, read from the quality object
            // itself. Otherwise average quality reuses the good-quality text, and root pods fall
            // under the generic device message here.
            if (device instanceof MeshDashBoardManager2.Device.ExtenderPod) {
                i = ((MeshDashBoardManager2.ConnectivityQuality.AverageQuality) connectivityQuality).isExtenderPodTooClose ? StringResources.s_mesh_connection_status_average_message_extender_too_close : StringResources.s_mesh_connection_status_good_message_extender;
            } else {
                i = StringResources.s_mesh_connection_status_good_message_device;
            }
        } else if (connectivityQuality instanceof MeshDashBoardManager2.ConnectivityQuality.PoorQuality) {
            if (device instanceof MeshDashBoardManager2.Device.RootPod) {
                i = StringResources.s_mesh_connection_status_bad_message_root;
            } else if (device instanceof MeshDashBoardManager2.Device.ExtenderPod) {
                i = StringResources.s_mesh_connection_status_bad_message_extender;
            } else {
                i = StringResources.s_mesh_connection_status_bad_message_device;
            }
        } else if (connectivityQuality instanceof MeshDashBoardManager2.ConnectivityQuality.UnknownQuality) {
            if (device instanceof MeshDashBoardManager2.Device.ExtenderPod) {
                i = StringResources.s_mesh_connection_status_disconnected_message_extender;
            } else {
                i = StringResources.s_mesh_connection_status_disconnected_message_device;
            }
        } else {
            // A null device or quality, or any unlisted quality subclass, gets the generic
            // disconnected message.
            i = StringResources.s_mesh_connection_status_disconnected_message_device;
        }
        String string = context.getString(i);
        return string;
    }

    /**
     * The flag selects the small variant when true and the card variant when false.
     */
    public static final int getLinkIcon(MeshDashBoardManager2.Device device, boolean z) {
        int i;
        ViewHelpers.ensureParameterNotNull(device, "<this>");
        // The link type must not be null, because switching on a null enum throws
        // NullPointerException.
        switch (device.getLinkType()) {
            case ETHERNET_FAST:
            case ETHERNET_GIGABIT:
                i = z ? ResourceIds.ic_mesh_ethernet_small : ResourceIds.ic_mesh_ethernet_card;
                break;
            case WIFI_2_4_B:
            case WIFI_2_4_G:
            case WIFI_2_4_N:
            case WIFI_5_A:
            case WIFI_5_N:
            case WIFI_5_AC:
                i = z ? ResourceIds.ic_mesh_wifilink_small : ResourceIds.ic_mesh_wifilink_card;
                break;
            // Link types outside the six Wi-Fi bands listed above, such as WIFI_60_AD, CPL or
            // MOCA, get the ethernet icon too.
            default:
                i = z ? ResourceIds.ic_mesh_ethernet_small : ResourceIds.ic_mesh_ethernet_card;
                break;
        }
        return i;
    }

    public static final String getLinkTypeLabel(MeshDashBoardManager2.LinkType linkType, Context context) {
        if (linkType == null) {
            return null;
        }
        // Indexes the WhenMappings table by ordinal, so case 1 is ETHERNET_FAST, case 2
        // ETHERNET_GIGABIT and so on; a constant absent from the table reads 0 and reaches the
        // default branch.
        switch (WhenMappings.$EnumSwitchMapping$0[linkType.ordinal()]) {
            case 1:
                return context.getString(StringResources.s_mesh_link_type_ethernet_fast);
            case 2:
                return context.getString(StringResources.s_mesh_link_type_ethernet_gigabit);
            case 3:
                return context.getString(StringResources.s_mesh_link_type_wifi_2_4_b);
            case 4:
                return context.getString(StringResources.s_mesh_link_type_wifi_2_4_g);
            case 5:
                return context.getString(StringResources.s_mesh_link_type_wifi_2_4_n);
            case 6:
                return context.getString(StringResources.s_mesh_link_type_wifi_5_a);
            case 7:
                return context.getString(StringResources.s_mesh_link_type_wifi_5_n);
            case 8:
                return context.getString(StringResources.s_mesh_link_type_wifi_5_ac);
            case 9:
                return context.getString(StringResources.s_mesh_link_type_wifi_60_ad);
            case 10:
                return context.getString(StringResources.s_mesh_link_type_wifi_af);
            case 11:
                return context.getString(StringResources.s_mesh_link_type_cpl_wavelet);
            case 12:
                return context.getString(StringResources.s_mesh_link_type_cpl_fft);
            // MOCA and UNKNOWN have no label and return null, as a null link type does.
            case 13:
            case 14:
                return null;
            default:
                // Reached only for an enum constant that the table did not map.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Null entries are skipped, but the list itself must be non-null because it is iterated
     * directly.
     */
    public static final void setItemsEnabled(List<? extends View> list, boolean z) {
        for (View view : list) {
            if (view != null) {
                view.setEnabled(z);
            }
        }
    }

    /**
     * Uses the shared spacing drawable as the divider.
     */
    public static final void addDefaultDivider(RecyclerView recyclerView) {
        addLinearDivider(recyclerView, ResourceIds.ic_list_divider_space);
    }

    public static final void addLinearDivider(RecyclerView recyclerView, int i) {
        // Used for any non-linear layout manager.
        int orientation = LinearLayoutManager.VERTICAL;
        // A linear manager's orientation, vertical or horizontal, sets the divider direction; a
        // GridLayoutManager counts too, as it extends LinearLayoutManager.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
            if (linearLayoutManager != null) {
                orientation = linearLayoutManager.getOrientation();
            }
        }
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), orientation);
        Drawable drawable = ContextCompat.getDrawable(recyclerView.getContext(), i);
        // If the drawable cannot be loaded, the decoration keeps its default divider from the
        // theme.
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }
        // Each call adds another decoration, so calling this twice on one RecyclerView draws two
        // dividers between items.
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * For example, 16f on a density of 2.0 gives 32f pixels.
     */
    public static final float dpToPx(Context context, float f) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, context.getResources().getDisplayMetrics());
    }

    /**
     * Maps each LinkType ordinal to a fixed case number from 1 to 14 for getLinkTypeLabel, so that
     * switch does not depend on the enum's declaration order.
     */
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // Sized by the current constant count; any slot not assigned below stays 0.
            int[] mapping = new int[MeshDashBoardManager2.LinkType.values().length];
            // Each assignment is wrapped separately, so a constant missing at run time raises
            // NoSuchFieldError for that entry alone and leaves the rest of the table filled.
            try {
                mapping[MeshDashBoardManager2.LinkType.ETHERNET_FAST.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[MeshDashBoardManager2.LinkType.ETHERNET_GIGABIT.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[MeshDashBoardManager2.LinkType.WIFI_2_4_B.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[MeshDashBoardManager2.LinkType.WIFI_2_4_G.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[MeshDashBoardManager2.LinkType.WIFI_2_4_N.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[MeshDashBoardManager2.LinkType.WIFI_5_A.ordinal()] = 6;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[MeshDashBoardManager2.LinkType.WIFI_5_N.ordinal()] = 7;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[MeshDashBoardManager2.LinkType.WIFI_5_AC.ordinal()] = 8;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[MeshDashBoardManager2.LinkType.WIFI_60_AD.ordinal()] = 9;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[MeshDashBoardManager2.LinkType.WIFI_AF.ordinal()] = 10;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[MeshDashBoardManager2.LinkType.CPL_WAVELET.ordinal()] = 11;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[MeshDashBoardManager2.LinkType.CPL_FFT.ordinal()] = 12;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[MeshDashBoardManager2.LinkType.MOCA.ordinal()] = 13;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[MeshDashBoardManager2.LinkType.UNKNOWN.ordinal()] = 14;
            } catch (NoSuchFieldError e) {}
            // Assigned only after every entry is attempted, inside the class initializer, so
            // getLinkTypeLabel sees the finished table.
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
