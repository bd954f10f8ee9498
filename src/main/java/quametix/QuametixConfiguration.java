/*
 * Immutable value holding a site and three keys, which is written to and read from an Android
 * Parcel. The four strings are written in constructor order, and the nested creator reads them
 * back in that same order. Any change to the field order must therefore be made in both places.
 * Equality and hashing use all four fields.
 */
package quametix;

import android.os.Parcel;
import android.os.Parcelable;

import app.resources2.Payload;
import app.util.ViewHelpers;

public final class QuametixConfiguration implements Payload {

    public QuametixConfiguration(String site, String apiKey, String restApiKey, String sdkKey) {
        ViewHelpers.ensureParameterNotNull(site, "site");
        ViewHelpers.ensureParameterNotNull(apiKey, "apiKey");
        ViewHelpers.ensureParameterNotNull(restApiKey, "restApiKey");
        ViewHelpers.ensureParameterNotNull(sdkKey, "sdkKey");
        this.site = site;
        this.apiKey = apiKey;
        this.restApiKey = restApiKey;
        this.sdkKey = sdkKey;
    }

    public final String site;
    public final String apiKey;
    public final String restApiKey;
    public final String sdkKey;
    public static final Parcelable.Creator<QuametixConfiguration> CREATOR = new QuametixConfigurationCreator();

    /**
     * Combines the four string hashes with multiplier 31. For site a, apiKey b, restApiKey c and
     * sdkKey d this gives ((97*31+98)*31+99)*31+100 = 2987074. Longer strings simply wrap on int
     * overflow.
     */
    public final int hashCode() {
        int result = this.site.hashCode();
        result = result * 31 + this.apiKey.hashCode();
        result = result * 31 + this.restApiKey.hashCode();
        return result * 31 + this.sdkKey.hashCode();
    }

    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once; otherwise the other object must be of this
        // class with all four strings equal.
        if (this != other) {
            if (other instanceof QuametixConfiguration) {
                QuametixConfiguration config = (QuametixConfiguration) other;
                if (!ViewHelpers.equalsNullSafe(this.site, config.site)) {
                    return false;
                }

                if (!ViewHelpers.equalsNullSafe(this.apiKey, config.apiKey)) {
                    return false;
                }

                if (!ViewHelpers.equalsNullSafe(this.restApiKey, config.restApiKey)) {
                    return false;
                }

                if (!ViewHelpers.equalsNullSafe(this.sdkKey, config.sdkKey)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    public final String toString() {
        return "QuametixConfiguration(site=" + this.site + ", apiKey=" + this.apiKey + ", restApiKey=" + this.restApiKey + ", sdkKey=" + this.sdkKey + ")";
    }

    public final void writeToParcel(Parcel out, int flags) {
        ViewHelpers.ensureParameterNotNull(out, "out");
        out.writeString(this.site);
        out.writeString(this.apiKey);
        out.writeString(this.restApiKey);
        out.writeString(this.sdkKey);
    }

    public static final class QuametixConfigurationCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            ViewHelpers.ensureParameterNotNull(parcel, "parcel");
            // Java evaluates arguments left to right, so the four reads fill site, apiKey,
            // restApiKey and sdkKey in the order writeToParcel wrote them. A null string read from
            // the parcel reaches the constructor's checks.
            return new QuametixConfiguration(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new QuametixConfiguration[size];
        }
    }
}
