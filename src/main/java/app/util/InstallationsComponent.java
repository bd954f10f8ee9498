/*
 * Acts as a component factory that builds the installations API by delegating to the first
 * component factory of a new FirebaseInstallationsRegistrar. It also holds static helpers: a null
 * check that throws with a trimmed stack trace, and a pair of conversions between wifi type codes
 * 1 to 4 and their names.
 */
package app.util;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.util.Objects;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class InstallationsComponent implements ComponentFactory<Object> {
    public static final InstallationsComponent INSTANCE = new InstallationsComponent();

    /**
     * A zero flag stands for a null value; the exception is passed with the ViewHelpers class name
     * to trimStackTrace before it is thrown.
     */
    public static void checkNotNull(int flag, String name) {
        if (flag == 0) {
            NullPointerException e = new NullPointerException("" + name + " must not be null");
            ViewHelpers.trimStackTrace(e, ViewHelpers.class.getName());
            throw e;
        }
    }

    /**
     * For example 3 gives "WiFi_Unique"; any code outside 1 to 4 reaches throw null, which raises
     * a NullPointerException.
     */
    public static String wifiTypeName(int wifiType) {
        if (wifiType == 1) {
            return "WiFi_2_4";
        }
        if (wifiType == 2) {
            return "WiFi_5";
        }
        if (wifiType == 3) {
            return "WiFi_Unique";
        }
        if (wifiType != 4) {
            throw null;
        }
        return "WiFi_Guest";
    }

    /**
     * Inverse of wifiTypeName, so "WiFi_Guest" gives 4; a null name throws NullPointerException
     * and an unknown name throws IllegalArgumentException.
     */
    public static int wifiTypeFromName(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("WiFi_2_4")) {
            return 1;
        }
        if (name.equals("WiFi_5")) {
            return 2;
        }
        if (name.equals("WiFi_Unique")) {
            return 3;
        }
        if (!name.equals("WiFi_Guest")) {
            throw new IllegalArgumentException("No enum constant com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardViewModel.WifiType.".concat(name));
        }
        return 4;
    }

    /**
     * Each call builds a fresh registrar and its component list.
     */
    @Override
    public Object create(ComponentContainer container) {
        // The registrar's first component is the installations API, built by its own factory.
        return new FirebaseInstallationsRegistrar().getComponents().get(0).getFactory().create(container);
    }
}
