/*
 * Moshi model for the device-info request body. Each @Json name fixes the JSON key, so renaming a
 * Java field does not change the key sent.
 */
package app.settings3;

import com.squareup.moshi.Json;

public final class DeviceInfoRequest {
    @Json(name = "appVersion")
    public String appVersion;

    @Json(name = "osVersion")
    public String osVersion;

    @Json(name = "displayResolution")
    public String displayResolution;

    @Json(name = "screenResolution")
    public String screenResolution;

    @Json(name = "connectionType")
    public String connectionType;

    @Json(name = "localIP")
    public String localIP;

    @Override
    public final String toString() {
        // Prints the class name and hex hash code, then every field in quotes. An unset field
        // appears as 'null'.
        return DeviceInfoRequest.class.getName() + '@' + Integer.toHexString(hashCode()) + "{appVersion='" + appVersion + "', osVersion='" + osVersion + "', displayResolution='" + displayResolution + "', screenResolution='" + screenResolution + "', connectionType='" + connectionType + "', localIP='" + localIP + "'}";
    }
}
