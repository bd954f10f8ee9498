/*
 * Holds the values that identify an app for authentication, with value-style equality, hashing and
 * a readable string form. Every instance gets the same channel, so equality between two instances
 * in practice turns on the other three fields.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

import app.util.WifiEnumUtil;

public final class AuthenticationParameters {
    public final String sKey;
    public final String applicationId;
    public final String appName;
    public final String channel;

    /**
     * All three arguments must be non-null; a null one makes Intrinsics throw before any field is
     * set.
     */
    public AuthenticationParameters(String sKey, String applicationId, String appName) {
        Intrinsics.checkNotNullParameter(sKey, "sKey");
        Intrinsics.checkNotNullParameter(applicationId, "applicationId");
        Intrinsics.checkNotNullParameter(appName, "appName");
        this.sKey = sKey;
        this.applicationId = applicationId;
        this.appName = appName;
        this.channel = "play_store";
    }

    public final int hashCode() {
        // Starts from sKey's hash times 31 and passes it with applicationId and 31 to
        // WifiEnumUtil.combineHash. That result goes with appName into a second call, and
        // channel's hash is added last, so changing the order changes the value.
        return this.channel.hashCode() + WifiEnumUtil.combineHash(this.appName, WifiEnumUtil.combineHash(this.applicationId, this.sKey.hashCode() * 31, 31), 31);
    }

    public final String toString() {
        String sKey = this.sKey;
        String applicationId = this.applicationId;
        String appName = this.appName;
        String channel = this.channel;
        return "AuthenticationParameters(sKey=" + sKey + ", applicationId=" + applicationId + ", appName=" + appName + ", channel=" + channel + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthenticationParameters)) {
            return false;
        }
        AuthenticationParameters authenticationParameters = (AuthenticationParameters) obj;
        if (!Intrinsics.areEqual(this.sKey, authenticationParameters.sKey) || !Intrinsics.areEqual(this.applicationId, authenticationParameters.applicationId) || !Intrinsics.areEqual(this.appName, authenticationParameters.appName) || !Intrinsics.areEqual(this.channel, authenticationParameters.channel)) {
            return false;
        }
        return true;
    }
}
