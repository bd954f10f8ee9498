/*
 * An immutable description of a UPnP device that Android components can pass to each other as a
 * Parcelable. udn and rootUrl are required, and the other five strings may be null. equals,
 * hashCode and toString cover all seven fields. writeToParcel and UpnpDeviceCreator must keep the
 * same field order, since the creator passes the strings back to the constructor in the order it
 * reads them.
 */
package app.upnp;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class UpnpDevice implements Parcelable {
    public final String udn;
    public final String rootUrl;
    public final String iconPath;
    public final String friendlyName;
    public final String manufacturer;
    public final String modelDescription;
    public final String modelNumber;
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<UpnpDevice> CREATOR = new UpnpDeviceCreator();

    @Override
    public int hashCode() {
        // The constructor rejects a null udn or rootUrl, so both are hashed directly. Each
        // optional field adds 0 when null, after the running result is multiplied by 31.
        int result = this.udn.hashCode();
        result = result * 31 + this.rootUrl.hashCode();
        result = result * 31 + (this.iconPath != null ? this.iconPath.hashCode() : 0);
        result = result * 31 + (this.friendlyName != null ? this.friendlyName.hashCode() : 0);
        result = result * 31 + (this.manufacturer != null ? this.manufacturer.hashCode() : 0);
        result = result * 31 + (this.modelDescription != null ? this.modelDescription.hashCode() : 0);
        result = result * 31 + (this.modelNumber != null ? this.modelNumber.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        String udn = this.udn;
        String rootUrl = this.rootUrl;
        String iconPath = this.iconPath;
        String friendlyName = this.friendlyName;
        String manufacturer = this.manufacturer;
        String modelDescription = this.modelDescription;
        String modelNumber = this.modelNumber;
        // Optional fields that are null print as "null", for example iconPath=null.
        return "UpnpDevice(udn=" + udn + ", rootUrl=" + rootUrl + ", iconPath=" + iconPath + ", friendlyName=" + friendlyName + ", manufacturer=" + manufacturer + ", modelDescription=" + modelDescription + ", modelNumber=" + modelNumber + ")";
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UpnpDevice)) {
            return false;
        } else {
            UpnpDevice device = (UpnpDevice)other;
            // Intrinsics.areEqual is null-safe, so two null optional fields count as equal.
            if (!Intrinsics.areEqual(this.udn, device.udn)) {
                return false;
            } else if (!Intrinsics.areEqual(this.rootUrl, device.rootUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.iconPath, device.iconPath)) {
                return false;
            } else if (!Intrinsics.areEqual(this.friendlyName, device.friendlyName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.manufacturer, device.manufacturer)) {
                return false;
            } else if (!Intrinsics.areEqual(this.modelDescription, device.modelDescription)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.modelNumber, device.modelNumber);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order must match the constructor's parameter order used by createFromParcel;
        // swapping two writes would silently swap those fields on read.
        out.writeString(this.udn);
        out.writeString(this.rootUrl);
        out.writeString(this.iconPath);
        out.writeString(this.friendlyName);
        out.writeString(this.manufacturer);
        out.writeString(this.modelDescription);
        out.writeString(this.modelNumber);
    }

    public UpnpDevice(String udn, String rootUrl, String iconPath, String friendlyName, String manufacturer, String modelDescription, String modelNumber) {
        super();
        // A null udn or rootUrl is rejected with an exception, including when a parcel yields null
        // for either one.
        Intrinsics.checkNotNullParameter(udn, "udn");
        Intrinsics.checkNotNullParameter(rootUrl, "rootUrl");
        this.udn = udn;
        this.rootUrl = rootUrl;
        this.iconPath = iconPath;
        this.friendlyName = friendlyName;
        this.manufacturer = manufacturer;
        this.modelDescription = modelDescription;
        this.modelNumber = modelNumber;
    }

    public static final class UpnpDeviceCreator implements Parcelable.Creator {
        @Override
        public final UpnpDevice createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the seven reads map to udn, rootUrl,
            // iconPath, friendlyName, manufacturer, modelDescription and modelNumber in write
            // order.
            return new UpnpDevice(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final UpnpDevice[] newArray(int size) {
            return new UpnpDevice[size];
        }
    }
}
