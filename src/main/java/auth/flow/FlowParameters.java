/*
 * Holds the settings of a sign-in flow (app name, provider configs, theme, logo, layout, terms and
 * privacy URLs, icon) as an immutable value that can travel through an Android Parcel. Every
 * constructor ends in the nine-argument one, which is where all fields are set. writeToParcel and
 * FlowParametersCreator.createFromParcel must keep the same nine fields in the same order. The
 * three has* flags are never parcelled: the constructor recomputes them after unparcelling, and
 * equals, hashCode and toString ignore them.
 */
package auth.flow;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import app.resources6.IdpConfig;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class FlowParameters implements Parcelable {
    public static final FlowParametersCreator CREATOR = new FlowParametersCreator();
    public final String appName;
    public final List<IdpConfig> providers;
    public final int themeResId;
    public final int logoResId;
    public final int customLayoutResId;
    public final String termsOfServiceUrl;
    public final String privacyPolicyUrl;
    public final String globalTosAndPpUrl;
    public final int tosAndPpIconResId;
    /**
     * Each has* flag is derived in the constructor from its matching URL.
     */
    public final boolean hasTermsOfServiceUrl;
    public final boolean hasPrivacyPolicyUrl;
    public final boolean hasGlobalTosAndPpUrl;

    public FlowParameters(String appName, List<IdpConfig> providers, int themeResId,
                          int logoResId, int customLayoutResId, String termsOfServiceUrl, String privacyPolicyUrl,
                          String globalTosAndPpUrl, int tosAndPpIconResId) {
        // Both are rejected when null, which hashCode relies on when it calls appName.hashCode()
        // and providers.hashCode() without null checks.
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(providers, "providers");
        this.appName = appName;
        this.providers = providers;
        this.themeResId = themeResId;
        this.logoResId = logoResId;
        this.customLayoutResId = customLayoutResId;
        this.termsOfServiceUrl = termsOfServiceUrl;
        this.privacyPolicyUrl = privacyPolicyUrl;
        this.globalTosAndPpUrl = globalTosAndPpUrl;
        this.tosAndPpIconResId = tosAndPpIconResId;
        // An empty string counts as absent: termsOfServiceUrl "" and null both give false, while
        // any string of length 1 or more gives true.
        this.hasTermsOfServiceUrl = !(termsOfServiceUrl == null || termsOfServiceUrl.length() == 0);
        this.hasPrivacyPolicyUrl = !(privacyPolicyUrl == null || privacyPolicyUrl.length() == 0);
        this.hasGlobalTosAndPpUrl = !(globalTosAndPpUrl == null || globalTosAndPpUrl.length() == 0);
    }

    /**
     * Each set bit in mask replaces one argument with a default: bit 1 gives appName "", bit 2 an
     * empty providers list, bit 4 themeResId 0, bit 128 a null globalTosAndPpUrl and bit 256
     * tosAndPpIconResId 0. logoResId, customLayoutResId and the two separate URLs are always 0 or
     * null here.
     */
    public FlowParameters(List providers, int themeResId, String globalTosAndPpUrl, int tosAndPpIconResId, int mask) {
        this((mask & 1) != 0 ? "" : null,
                (mask & 2) != 0 ? CollectionsKt.emptyList() : providers,
                (mask & 4) != 0 ? 0 : themeResId,
                0,
                0,
                null,
                null,
                (mask & 128) != 0 ? null : globalTosAndPpUrl,
                (mask & 256) != 0 ? 0 : tosAndPpIconResId);
    }

    public FlowParameters() {
        // 511 has bits 1, 2, 4, 128 and 256 set, so the result has appName "", no providers, theme
        // 0, no global URL and icon 0.
        this(null, 0, null, 0, 511);
    }

    public final String toString() {
        String str = this.appName;
        List<IdpConfig> list = this.providers;
        int i = this.themeResId;
        int i2 = this.logoResId;
        int i3 = this.customLayoutResId;
        String str2 = this.termsOfServiceUrl;
        String str3 = this.privacyPolicyUrl;
        String str4 = this.globalTosAndPpUrl;
        int i4 = this.tosAndPpIconResId;
        StringBuilder sb = new StringBuilder();
        sb.append("FlowParameters(appName=");
        sb.append(str);
        sb.append(", providers=");
        sb.append(list);
        sb.append(", themeResId=");
        sb.append(i);
        sb.append(", logoResId=");
        sb.append(i2);
        sb.append(", customLayoutResId=");
        sb.append(i3);
        sb.append(", termsOfServiceUrl=");
        sb.append(str2);
        sb.append(", privacyPolicyUrl=");
        sb.append(str3).append(", globalTosAndPpUrl=").append(str4).append(", tosAndPpIconResId=");
        sb.append(i4);
        sb.append(")");
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * The has* flags are skipped because they follow from the URL fields compared below.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlowParameters)) {
            return false;
        }
        FlowParameters flowParameters = (FlowParameters) obj;
        if (!Intrinsics.areEqual(this.appName, flowParameters.appName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.providers, flowParameters.providers)) {
            return false;
        }
        if (this.themeResId != flowParameters.themeResId) {
            return false;
        }
        if (this.logoResId != flowParameters.logoResId) {
            return false;
        }
        if (this.customLayoutResId != flowParameters.customLayoutResId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.termsOfServiceUrl, flowParameters.termsOfServiceUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.privacyPolicyUrl, flowParameters.privacyPolicyUrl)) {
            return false;
        }
        if (Intrinsics.areEqual(this.globalTosAndPpUrl, flowParameters.globalTosAndPpUrl)) {
            return this.tosAndPpIconResId == flowParameters.tosAndPpIconResId;
        }
        return false;
    }

    /**
     * Folds the same nine fields as equals by multiplying by 31 at each step, so equal objects get
     * equal hashes; null URLs count as 0, and int overflow wraps.
     */
    public final int hashCode() {
        int i = this.appName.hashCode() * 31;
        int hashCode = (((this.providers.hashCode() + i) * 31) + this.themeResId) * 31;
        int i2 = this.logoResId;
        int i3 = (((hashCode + i2) * 31) + this.customLayoutResId) * 31;
        String str = this.termsOfServiceUrl;
        int hashCode2 = (i3 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.privacyPolicyUrl;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.globalTosAndPpUrl;
        return ((hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31) + this.tosAndPpIconResId;
    }

    /**
     * The order written here (string, typed list, three ints, three strings, one int) is what
     * createFromParcel reads back; reordering either side shifts every later field.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.appName);
        parcel.writeTypedList(this.providers);
        parcel.writeInt(this.themeResId);
        parcel.writeInt(this.logoResId);
        parcel.writeInt(this.customLayoutResId);
        parcel.writeString(this.termsOfServiceUrl);
        parcel.writeString(this.privacyPolicyUrl);
        parcel.writeString(this.globalTosAndPpUrl);
        parcel.writeInt(this.tosAndPpIconResId);
    }

    public static final class FlowParametersCreator implements Parcelable.Creator {
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string from the parcel becomes "" so that the constructor's check on appName
            // does not throw.
            String stringValue = parcel.readString();
            if (stringValue == null) {
                stringValue = "";
            }
            // Likewise, a null list becomes an empty ArrayList.
            List<IdpConfig> providers = parcel.createTypedArrayList(IdpConfig.CREATOR);
            if (providers == null) {
                providers = new ArrayList<>();
            }
            // Java evaluates arguments left to right, so the readInt calls fill themeResId,
            // logoResId and customLayoutResId in write order, followed by the three URLs and the
            // icon id.
            return new FlowParameters(stringValue, providers, parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt());
        }
        public final Object[] newArray(int size) {
            return new FlowParameters[size];
        }
    }
}
