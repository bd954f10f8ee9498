// Stand-in for the vendor DRM SDK's licence failure (device SDK, not served by any registry).
package license;

import errors.ErrorCode;

/**
 * A DRM or licence operation that failed with a status code, and an optional detail message.
 */
public class LicenseException extends Exception {
    public final ErrorCode errorCode;

    public LicenseException(ErrorCode errorCode, String message) {
        super(message == null ? String.valueOf(errorCode) : errorCode + ": " + message);
        this.errorCode = errorCode;
    }
}
