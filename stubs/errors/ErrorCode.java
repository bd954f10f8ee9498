// Stand-in for the vendor DRM SDK's status codes (device SDK, not served by any registry).
package errors;

/**
 * Status codes shared with the native DRM library. The ordinals are the native values
 * (DrmHelper.sanityCheck checks several of them), so constants keep their positions; the native
 * codes that no Java code names are held by the UNUSED entries.
 */
public enum ErrorCode {
    SUCCESS,
    ERROR_GENERAL_FAILURE,
    ERROR_BAD_ARGUMENTS,
    ERROR_OPERATION_ABORTED,
    ERROR_NOT_SUPPORTED,
    ERROR_NOT_INITIALIZED,
    ERROR_INVALID_FORMAT,
    ERROR_CONTENT_TYPE_NOT_SUPPORTED,
    ERROR_SECURITY_MISSING_PERMISSION,
    ERROR_SECURITY_OS_TAMPERED,
    ERROR_NETWORK_COMMUNICATION_FAILURE,
    ERROR_NETWORK_SERVER_NOT_REACHABLE,
    ERROR_NETWORK_NO_INTERNET_CONNECTION,
    ERROR_DRM_CONTENT_NOT_RECOGNIZED,
    ERROR_DRM_PROVISIONING_NOT_SET,
    ERROR_DRM_TRUSTED_TIME_NOT_SET,
    UNUSED_16,
    UNUSED_17,
    UNUSED_18,
    UNUSED_19,
    UNUSED_20,
    UNUSED_21,
    UNUSED_22,
    UNUSED_23,
    ERROR_FILE_ACCESS,
    UNUSED_25,
    UNUSED_26,
    INVALID_CODE
}
