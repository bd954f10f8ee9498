/*
 * Describes an account by provider id, email, display name and photo URI, all nullable, as an
 * immutable Parcelable value. writeToParcel writes the three strings and then the URI, and
 * UserCreator reads them back in that order. IdpResponse embeds a User by writing a presence
 * marker and then calling this writeToParcel directly.
 */
package auth.flow;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;


public final class User implements Parcelable {
    public static final Parcelable.Creator<User> CREATOR = new UserCreator();
    public final String providerId;
    public final String email;
    public final String name;
    public final Uri photoUri;

    public User(String providerId, String email, String name, Uri photoUri) {
        this.providerId = providerId;
        this.email = email;
        this.name = name;
        this.photoUri = photoUri;
    }

    public final String toString() {
        String str = this.providerId;
        String str2 = this.email;
        String str3 = this.name;
        Uri uri = this.photoUri;
        return new StringBuilder("User(providerId=").append(str).append(", email=").append(str2).append(", name=").append(str3).append(", photoUri=").append(uri)
                .append(")").toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof User)) {
            return false;
        }
        User user = (User) obj;
        return Intrinsics.areEqual(this.providerId, user.providerId) && Intrinsics.areEqual(this.email, user.email) && Intrinsics.areEqual(this.name, user.name) && Intrinsics.areEqual(this.photoUri, user.photoUri);
    }

    /**
     * Combines the four fields by multiplying by 31 and counts null as 0, so a User whose fields
     * are all null hashes to 0.
     */
    public final int hashCode() {
        String str = this.providerId;
        int iHashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.email;
        int iHashCode2 = (iHashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.name;
        int iHashCode3 = (iHashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        Uri uri = this.photoUri;
        return iHashCode3 + (uri != null ? uri.hashCode() : 0);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.providerId);
        parcel.writeString(this.email);
        parcel.writeString(this.name);
        // writeParcelable records the URI's class name, which readParcelable needs to pick Uri's
        // creator on the way back.
        parcel.writeParcelable(this.photoUri, flags);
    }

    public static final class UserCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The argument order matches the write order: the three readString calls fill
            // providerId, email and name, and then the URI is read with User's class loader.
            return new User(parcel.readString(), parcel.readString(), parcel.readString(), (Uri) parcel.readParcelable(User.class.getClassLoader()));
        }

        @Override
        public final Object[] newArray(int i) {
            return new User[i];
        }
    }
}
