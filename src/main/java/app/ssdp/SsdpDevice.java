/*
 * Holds one discovered device (its UDN, root URL, description URL, max age in seconds and
 * last-seen time in milliseconds) and lets Android pass it between components as a Parcelable.
 * writeToParcel and the Parcel constructor move the five fields in one fixed order, and CREATOR's
 * createFromParcel calls that constructor. equals and hashCode cover all five fields, including
 * the mutable lastSeenMs, so their results change when it is updated.
 */
package app.ssdp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class SsdpDevice implements Parcelable {
    public static final DeviceCreator CREATOR = new DeviceCreator();
    public final String udn;
    public final String rootUrl;
    public final String descriptionUrl;
    public final int maxAge;
    public long lastSeenMs;

    /**
     * Example: SsdpDiscovery passes 16, which sets none of bits 1, 2, 4 and 8, so every argument
     * is kept.
     */
    public SsdpDevice(String udn, String rootUrl, String descriptionUrl, int maxAge, int defaultMask) {
        // Each bit of defaultMask replaces the matching argument with its default value
        udn = (defaultMask & 1) != 0 ? null : udn;
        rootUrl = (defaultMask & 2) != 0 ? null : rootUrl;
        descriptionUrl = (defaultMask & 4) != 0 ? null : descriptionUrl;
        maxAge = (defaultMask & 8) != 0 ? 0 : maxAge;
        this.udn = udn;
        this.rootUrl = rootUrl;
        this.descriptionUrl = descriptionUrl;
        this.maxAge = maxAge;
        // Starts at 0; SsdpDiscovery.handleResponse sets it to the current time after creating the
        // device.
        lastSeenMs = 0;
    }

    /**
     * Reads in the exact order writeToParcel writes; any mismatch would shift values into the
     * wrong fields.
     */
    public SsdpDevice(Parcel parcel) {
        String udn = parcel.readString();
        String rootUrl = parcel.readString();
        String descriptionUrl = parcel.readString();
        int maxAge = parcel.readInt();
        long lastSeenMs = parcel.readLong();
        this.udn = udn;
        this.rootUrl = rootUrl;
        this.descriptionUrl = descriptionUrl;
        this.maxAge = maxAge;
        this.lastSeenMs = lastSeenMs;
    }

    public SsdpDevice() {
        // 31 sets bits 1, 2, 4 and 8, so all strings become null and maxAge becomes 0.
        this(null, null, null, 0, 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("SsdpDevice(udn=").append(udn).append(", rootUrl=").append(rootUrl)
                .append(", descriptionUrl=").append(descriptionUrl).append(", maxAge=").append(maxAge)
                .append(", lastSeenMs=").append(lastSeenMs).append(")").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(udn);
        parcel.writeString(rootUrl);
        parcel.writeString(descriptionUrl);
        parcel.writeInt(maxAge);
        parcel.writeLong(lastSeenMs);
    }

    @Override
    public final int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SsdpDevice)) {
            return false;
        }
        SsdpDevice other = (SsdpDevice) o;
        if (!Objects.equals(udn, other.udn)) {
            return false;
        }
        if (!Objects.equals(rootUrl, other.rootUrl)) {
            return false;
        }
        if (!Objects.equals(descriptionUrl, other.descriptionUrl)) {
            return false;
        }
        if (maxAge != other.maxAge) {
            return false;
        }
        return lastSeenMs == other.lastSeenMs;
    }

    @Override
    public final int hashCode() {
        int result = (udn == null ? 0 : udn.hashCode()) * 31;
        result = (result + (rootUrl == null ? 0 : rootUrl.hashCode())) * 31;
        result = ((result + (descriptionUrl != null ? descriptionUrl.hashCode() : 0)) * 31 + maxAge) * 31;
        // Folds the 64-bit time into an int by XORing its high and low halves.
        return result + (int) (lastSeenMs ^ lastSeenMs >>> 32);
    }

    /**
     * Rebuilds devices from parcels via the Parcel constructor and allocates typed arrays for
     * them.
     */
    public static final class DeviceCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new SsdpDevice(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new SsdpDevice[size];
        }
    }
}
