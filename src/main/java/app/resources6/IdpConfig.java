/*
 * Holds a provider id and a parameter Bundle and carries them across an Android Parcel.
 * writeToParcel writes the string, then the bundle, and the Parcel constructor, reached through
 * CREATOR, reads them back in that order. Equality and hashing use both fields.
 */
package app.resources6;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;


public final class IdpConfig implements Parcelable {
    /**
     * Android finds the unparcelling factory through this public static field named CREATOR.
     */
    public static final IdpConfigCreator CREATOR = new IdpConfigCreator();
    public final String providerId;
    public final Bundle params;

    public IdpConfig(String providerId, Bundle params) {
        this.providerId = providerId;
        this.params = params;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // This write order must match the read order in the Parcel constructor.
        parcel.writeString(this.providerId);
        parcel.writeBundle(this.params);
    }

    public IdpConfig(Parcel parcel) {
        String values = parcel.readString();
        Bundle values2 = parcel.readBundle(IdpConfig.class.getClassLoader());
        // A missing string or bundle falls back to empty, so a parcelled instance never holds null
        // fields for hashCode to dereference.
        Bundle values3 = values2 != null ? values2 : new Bundle();
        this.providerId = values != null ? values : "";
        this.params = values3;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdpConfig)) {
            return false;
        }
        IdpConfig idpConfig = (IdpConfig) obj;
        return Intrinsics.areEqual(this.providerId, idpConfig.providerId) && Intrinsics.areEqual(this.params, idpConfig.params);
    }

    @Override
    public final int hashCode() {
        return (this.providerId.hashCode() * 31) + this.params.hashCode();
    }

    @Override
    public final String toString() {
        return "IdpConfig(providerId=" + this.providerId + ", params=" + this.params + ')';
    }

    public static final class IdpConfigCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new IdpConfig(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new IdpConfig[size];
        }
    }
}
