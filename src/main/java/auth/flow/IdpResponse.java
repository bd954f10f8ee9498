/*
 * Carries the outcome of an identity-provider sign-in (user, pending credential, token, secret,
 * new-user flag, error) as an immutable Parcelable value. The six-argument constructor sets every
 * field as given, while the masked one fills only user and token. writeToParcel and
 * IdpResponseCreator form a matched write/read pair that must keep the same field order. equals
 * and hashCode cover all six fields and treat two nulls as equal.
 */
package auth.flow;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import app.signin.BaseParcelable;

public final class IdpResponse implements Parcelable {
    public static final Parcelable.Creator<IdpResponse> CREATOR = new IdpResponseCreator();
    public final User user;
    public final BaseParcelable pendingCredential;
    public final String token;
    public final String secret;
    public final boolean isNewUser;
    public final Exception exception;

    /**
     * Bit 1 of mask drops user and bit 4 drops token; the other four fields are always null or
     * false.
     */
    public IdpResponse(User user, String token, int mask) {
        User user1 = (mask & 1) != 0 ? null : user;
        String token1 = (mask & 4) != 0 ? null : token;
        this.user = user1;
        this.pendingCredential = null;
        this.token = token1;
        this.secret = null;
        this.isNewUser = false;
        this.exception = null;
    }

    public IdpResponse(User user, BaseParcelable pendingCredential, String token,
                       String secret, boolean isNewUser, Exception exc) {
        this.user = user;
        this.pendingCredential = pendingCredential;
        this.token = token;
        this.secret = secret;
        this.isNewUser = isNewUser;
        this.exception = exc;
    }

    public IdpResponse() {
        // 63 sets bits 1 and 4, so every field ends up null or false.
        this(null, null, 63);
    }

    public final String toString() {
        User user = this.user;
        BaseParcelable pendingCredential = this.pendingCredential;
        String str = this.token;
        String str2 = this.secret;
        boolean z = this.isNewUser;
        Exception exc = this.exception;
        StringBuilder sb = new StringBuilder();
        sb.append("IdpResponse(user=");
        sb.append(user);
        sb.append(", pendingCredential=");
        sb.append(pendingCredential);
        sb.append(", token=");
        sb.append(str);
        sb.append(", secret=");
        sb.append(str2);
        sb.append(", isNewUser=");
        sb.append(z);
        sb.append(", exception=");
        sb.append(exc);
        sb.append(")");
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdpResponse)) {
            return false;
        }
        IdpResponse idpResponse = (IdpResponse) obj;
        return Intrinsics.areEqual(this.user, idpResponse.user) && Intrinsics.areEqual(this.pendingCredential, idpResponse.pendingCredential) && Intrinsics.areEqual(this.token, idpResponse.token) && Intrinsics.areEqual(this.secret, idpResponse.secret) && this.isNewUser == idpResponse.isNewUser && Intrinsics.areEqual(this.exception, idpResponse.exception);
    }

    public final int hashCode() {
        User user = this.user;
        int iHashCode = (user != null ? user.hashCode() : 0) * 31;
        BaseParcelable baseParcelable = this.pendingCredential;
        int iHashCode2 = (iHashCode + (baseParcelable != null ? baseParcelable.hashCode() : 0)) * 31;
        String str = this.token;
        int iHashCode3 = (iHashCode2 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.secret;
        int iHashCode4 = (iHashCode3 + (str2 != null ? str2.hashCode() : 0)) * 31;
        boolean z = this.isNewUser;
        // true adds 1 and false adds 0 to the running hash.
        int i = z ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        int i2 = (iHashCode4 + i) * 31;
        Exception exc = this.exception;
        return i2 + (exc != null ? exc.hashCode() : 0);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The user is written as a 0/1 presence marker followed by its own fields, so the reader
        // tests the marker before calling User.CREATOR.
        User user = this.user;
        if (user == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            user.writeToParcel(parcel, i);
        }
        // writeParcelable records the class name, which readParcelable resolves with IdpResponse's
        // class loader.
        parcel.writeParcelable(this.pendingCredential, i);
        parcel.writeString(this.token);
        parcel.writeString(this.secret);
        // The flag is sent as 1 or 0, and any nonzero int reads back as true.
        parcel.writeInt(this.isNewUser ? 1 : 0);
        // The exception goes through Java serialization, so whatever it holds must be serializable
        // for the round trip to work.
        parcel.writeSerializable(this.exception);
    }

    public static final class IdpResponseCreator implements Parcelable.Creator {
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Left-to-right argument evaluation matches the write order: marker and user,
            // credential, token, secret, flag, exception.
            return new IdpResponse(parcel.readInt() == 0 ? null : User.CREATOR.createFromParcel(parcel), (BaseParcelable) parcel.readParcelable(IdpResponse.class.getClassLoader()), parcel.readString(), parcel.readString(), parcel.readInt() != 0, (Exception) parcel.readSerializable());
        }

        public final Object[] newArray(int i) {
            return new IdpResponse[i];
        }
    }
}
