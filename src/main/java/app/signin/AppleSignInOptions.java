/*
 * Parcelable holder of three sign-in strings: client id, redirect URI and scope. Instances come
 * only from a Parcel, either through the constructor or through CREATOR. writeToParcel writes the
 * fields in the same order the constructor reads them, so the two methods must stay aligned. A
 * missing string becomes empty, so no field is ever null, and hashCode relies on that.
 */
package app.signin;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;


public final class AppleSignInOptions implements Parcelable {
    /**
     * Android looks up a static field named CREATOR to rebuild Parcelable objects from a Parcel.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator();
    public final String clientId;
    public final String redirectUri;
    public final String scope;

    public AppleSignInOptions(Parcel parcel) {

        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String string = parcel.readString();
        String string2 = parcel.readString();
        String string3 = parcel.readString();
        if (string == null) {
            string = "";
        }
        clientId = string;
        // One empty string serves as the fallback for both redirectUri and scope; for example, a
        // null second string gives a redirectUri of "".
        String str = "";
        if (string2 == null) {
            string2 = str;
        }
        redirectUri = string2;
        if (string3 != null) {
            str = string3;
        }
        scope = str;
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.clientId.hashCode();
        // The hash is (clientId*31 + redirectUri)*31 + scope, with no null checks because the
        // constructor has already replaced nulls with empty strings.
        int iCombineHash = (iHashCode * 31 + this.redirectUri.hashCode()) * 31;
        return this.scope.hashCode() + iCombineHash;
    }

    @Override
    public final String toString() {
        String str = this.clientId;
        String str2 = this.redirectUri;
        String str3 = this.scope;
        return "AppleSignInOptions(clientId=" + str + ", redirectUri=" + str2 + ", scope=" + str3 + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {

        Intrinsics.checkNotNullParameter(dest, "parcel");
        dest.writeString(this.clientId);
        dest.writeString(this.redirectUri);
        dest.writeString(this.scope);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // Returning 0 declares that the written contents include no file descriptors.
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppleSignInOptions)) {
            return false;
        }
        AppleSignInOptions appleSignInOptions = (AppleSignInOptions) other;
        if (!Intrinsics.areEqual(this.clientId, appleSignInOptions.clientId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.redirectUri, appleSignInOptions.redirectUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scope, appleSignInOptions.scope)) {
            return false;
        }
        return true;
    }


    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {

            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new AppleSignInOptions(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            // Gives Android a typed array of the requested size, with every slot null.
            return new AppleSignInOptions[i];
        }
    }
}
