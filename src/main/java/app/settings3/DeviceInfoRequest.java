package app.settings3;

import km.k_2;

/**
 * Fields are public and start unset, so any field not assigned is sent as null.
 */
public final class DeviceInfoRequest {
    @k_2(name = "appVersion")
    public String appVersion;

    @k_2(name = "osVersion")
    public String osVersion;

    @k_2(name = "displayResolution")
    public String displayResolution;

    @k_2(name = "screenResolution")
    public String screenResolution;

    @k_2(name = "connectionType")
    public String connectionType;

    @k_2(name = "localIP")
    public String localIP;

    @Override
    public final String toString() {
        // Prints every field, including localIP. The hex part comes from Object's identity
        // hashCode, since hashCode is not overridden.
        return DeviceInfoRequest.class.getName() + '@' + Integer.toHexString(hashCode()) + "{appVersion='" + appVersion + "', osVersion='" + osVersion + "', displayResolution='" + displayResolution + "', screenResolution='" + screenResolution + "', connectionType='" + connectionType + "', localIP='" + localIP + "'}";
    }
}
