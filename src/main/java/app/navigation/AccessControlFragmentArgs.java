/*
 * Wraps the single required Device argument for the access control screen. fromBundle reads it
 * from a navigation Bundle, and equality and hash come from that device. fromBundle throws when
 * the key is absent, when the stored value is null, or when the Device class can be neither
 * parcelled nor serialized. Otherwise it wraps the stored value unchanged.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class AccessControlFragmentArgs implements NavArgs {
  public final MeshDashBoardManager2.Device device;

  public static final AccessControlFragmentArgs fromBundle(final Bundle bundle) {
    // The class loader must be set before reading so that a Parcelable Device can be unmarshalled
    // with the app's classes rather than the framework's.
    bundle.setClassLoader(AccessControlFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("device")) {
      // This checks the class, not the value, and it runs only when the key is present.
      if (!Parcelable.class.isAssignableFrom(MeshDashBoardManager2.Device.class) && !Serializable.class.isAssignableFrom(MeshDashBoardManager2.Device.class)) {
        throw new UnsupportedOperationException(MeshDashBoardManager2.Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      } else {
        // A stored value of any other type throws ClassCastException at this cast.
        MeshDashBoardManager2.Device device = (MeshDashBoardManager2.Device) bundle.get("device");
        if (device != null) {
          return new AccessControlFragmentArgs(device);
        } else {
          throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
        }
      }
    } else {
      throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
    }
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof AccessControlFragmentArgs)) {
      return false;
    } else {
      // Equality delegates to the two devices, and areEqual also accepts null on either side.
      return Intrinsics.areEqual(this.device, ((AccessControlFragmentArgs) other).device);
    }
  }

  @Override
  public int hashCode() {
    // Relies on device being non-null. fromBundle guarantees that, but the public constructor does
    // not check it.
    return this.device.hashCode();
  }

  @Override
  public String toString() {
    return "MeshAccessControlFragmentArgs(device=" + this.device + ")";
  }

  public AccessControlFragmentArgs(final MeshDashBoardManager2.Device device) {
    this.device = device;
  }
}
