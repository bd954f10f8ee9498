/*
 * Holds the single required device argument of the restriction selection screen and rebuilds it
 * from a Bundle. It throws on a missing, null or unusable value instead of returning partial args.
 * Equality, hashing and the text form depend on the device alone.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class SelectRestrictionFragmentArgs implements NavArgs {
    public final MeshDashBoardManager2.Device device;

    public SelectRestrictionFragmentArgs(MeshDashBoardManager2.Device device) {
        this.device = device;
    }

    public static final SelectRestrictionFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Set before reading so that the stored device is rebuilt with this app's classes.
        bundle.setClassLoader(SelectRestrictionFragmentArgs.class.getClassLoader());
        // The checks run in order: key present, Device type Parcelable or Serializable, value
        // non-null. The first failing check decides which exception is thrown.
        if (!bundle.containsKey("device")) {
            throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(MeshDashBoardManager2.Device.class) || Serializable.class.isAssignableFrom(MeshDashBoardManager2.Device.class)) {
            MeshDashBoardManager2.Device device = (MeshDashBoardManager2.Device) bundle.get("device");
            // Only the device key is read, so other keys in the Bundle are ignored.
            if (device != null) {
                return new SelectRestrictionFragmentArgs(device);
            }
            throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
        } else {
            throw new UnsupportedOperationException(MeshDashBoardManager2.Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectRestrictionFragmentArgs)) {
            return false;
        }
        // Null-safe comparison of the devices, which relies on Device's own equals.
        if (!Intrinsics.areEqual(this.device, ((SelectRestrictionFragmentArgs) obj).device)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The same value as the device's own hash. device is never null after fromBundle.
        return this.device.hashCode();
    }

    @Override
    public final String toString() {
        return "MeshSelectRestrictionFragmentArgs(device=" + this.device + ")";
    }
}
