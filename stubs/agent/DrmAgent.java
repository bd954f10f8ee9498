// Stand-in for the vendor DRM SDK's agent interface (device SDK, not served by any registry).
package agent;

/**
 * A DRM scheme the player can use: where its licence server and certificate are, which security
 * level the device gives it.
 */
public interface DrmAgent {
    int getRequestType();

    String getRequestTypeName();

    int getSecurityLevel();

    String getSecurityLevelName();

    void setLicenseServerUrl(String url);

    void setCertificateUrl(String url);

    void setLocalAssetBaseUrl();

    void setOptions(String[] options);
}
