// Stand-in for the vendor DRM SDK's client base class (device SDK, not served by any registry).
// The device's DRM client (provisioning, personalization) is not rebuilt: personalize() refuses.
package drm.session;

import android.content.Context;

import agent.DrmAgent;
import errors.ErrorCode;
import license.LicenseException;

/**
 * One DRM client of a player: keeps the scheme, the application context, and the licence,
 * certificate and personalization addresses the app configures.
 */
public abstract class DrmSessionBase implements DrmAgent {
    /** Operator id sent with licence requests; null until the app's DRM configuration sets it. */
    public static String opId;

    /** DRM schemes, in the order of the native library's values. */
    public enum ClientConfig {
        DRM_TYPE_UNKNOWN,
        DRM_TYPE_NONE,
        DRM_TYPE_PLAYREADY,
        DRM_TYPE_WIDEVINE,
        DRM_TYPE_VODRM,
        DRM_TYPE_VERIMATRIX
    }

    /** Options of a DRM client that the native library reads. */
    public enum ClientOption {
        OPTION_UNKNOWN
    }

    public final Context appContext;
    public final ClientConfig config;
    public String licenseServerUrl;
    public String certificateUrl;
    public String assetBaseUrl;
    public String personalizationServerUrl;
    public String contentId;
    public String[] options;
    public boolean initialized;

    /**
     * player is the owning player (app.player.AdPlayer); the client keeps nothing of it, so the
     * stand-in does not depend on the player's sources.
     */
    public DrmSessionBase(Context context, ClientConfig config, Object player) {
        this.appContext = context == null ? null : context.getApplicationContext();
        this.config = config;
    }

    /** "L1" to "L3" give 1 to 3; anything else gives 0 (unknown). */
    public static int parseSecurityLevel(String level) {
        if (level == null) {
            return 0;
        }
        switch (level.trim()) {
            case "L1":
                return 1;
            case "L2":
                return 2;
            case "L3":
                return 3;
            default:
                return 0;
        }
    }

    public static String securityLevelName(int level) {
        return level >= 1 && level <= 3 ? "L" + level : "N/A";
    }

    public synchronized void initialize(Context context) throws LicenseException {
        if (context == null) {
            throw new LicenseException(ErrorCode.ERROR_BAD_ARGUMENTS, "Context is null");
        }
        initialized = true;
    }

    public void ensureInitialized() throws LicenseException {
        if (!initialized) {
            throw new LicenseException(ErrorCode.ERROR_NOT_INITIALIZED, null);
        }
    }

    /** The device's DRM client is not part of this build, so there is nothing to personalize. */
    public synchronized void personalize() throws LicenseException {
        ensureInitialized();
        throw new LicenseException(ErrorCode.ERROR_NOT_SUPPORTED, "no DRM personalization on this device");
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void release() {
        initialized = false;
    }

    @Override
    public String getRequestTypeName() {
        return securityLevelName(getRequestType());
    }

    @Override
    public int getSecurityLevel() {
        return getRequestType();
    }

    @Override
    public String getSecurityLevelName() {
        return securityLevelName(getSecurityLevel());
    }

    @Override
    public synchronized void setLicenseServerUrl(String url) {
        licenseServerUrl = url;
    }

    @Override
    public synchronized void setCertificateUrl(String url) {
        certificateUrl = url;
    }

    @Override
    public void setLocalAssetBaseUrl() {
        assetBaseUrl = "file:///android_asset/pr/";
    }

    @Override
    public void setOptions(String[] options) {
        this.options = options;
    }
}
