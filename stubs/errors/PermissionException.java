// Stand-in for the vendor DRM SDK's missing-permission failure (device SDK, not served by any registry).
package errors;

import license.LicenseException;

/**
 * A DRM operation needs an Android permission the app does not hold.
 */
public class PermissionException extends LicenseException {
    public PermissionException() {
        this(null);
    }

    public PermissionException(String permission) {
        super(ErrorCode.ERROR_SECURITY_MISSING_PERMISSION, permission);
    }
}
