/*
 * Holds the arguments of the device rename screen, a required device and a default name that may
 * be null, and rebuilds them from a Bundle. fromBundle runs its checks in a fixed order and throws
 * on the first problem, so callers receive either a complete object or an exception. Equality,
 * hashing and the text form cover both values.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class RenameDeviceFragmentArgs implements NavArgs {
    public final MeshDashBoardManager2.Device device;
    public final String defaultName;

    public RenameDeviceFragmentArgs(MeshDashBoardManager2.Device device, String str) {
        this.device = device;
        this.defaultName = str;
    }

    public static final RenameDeviceFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any read so that the device object can be rebuilt with
        // this app's classes.
        bundle.setClassLoader(RenameDeviceFragmentArgs.class.getClassLoader());
        // Checks run in this order: device key, Device type, device non-null, then the defaultName
        // key. If both keys are missing, the message names device.
        if (!bundle.containsKey("device")) {
            throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(MeshDashBoardManager2.Device.class) || Serializable.class.isAssignableFrom(MeshDashBoardManager2.Device.class)) {
            MeshDashBoardManager2.Device device = (MeshDashBoardManager2.Device) bundle.get("device");
            if (device == null) {
                throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
            } else if (bundle.containsKey("defaultName")) {
                return new RenameDeviceFragmentArgs(device, bundle.getString("defaultName"));
            } else {
                throw new IllegalArgumentException("Required argument \"defaultName\" is missing and does not have an android:defaultValue");
            }
        } else {
            throw new UnsupportedOperationException(MeshDashBoardManager2.Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RenameDeviceFragmentArgs)) {
            return false;
        }
        RenameDeviceFragmentArgs renameDeviceFragmentArgs = (RenameDeviceFragmentArgs) obj;
        if (!Intrinsics.areEqual(this.device, renameDeviceFragmentArgs.device)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultName, renameDeviceFragmentArgs.defaultName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the device hash times 31 plus the name's hash, with 0 for a null name.
        // device must be non-null, which fromBundle guarantees.
        int hashCode = this.device.hashCode() * 31;
        String str = this.defaultName;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "MeshRenameDeviceFragmentArgs(device=" + this.device + ", defaultName=" + this.defaultName + ")";
    }
}
