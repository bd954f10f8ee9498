// Stand-in for the vendor DRM SDK's licence-request status (device SDK, not served by any registry).
package drm.session;

/** Outcome of one licence request as the native DRM client reads it. */
public enum CspDrmStatus {
    CSP_DRM_SUCCESS,
    CSP_ERROR_GENERAL_FAILURE,
    CSP_ERROR_BAD_ARGUMENTS,
    CSP_ERROR_CANNOT_CONNECT_TO_SERVER,
    CSP_ERROR_NO_INTERNET_CONNECTION,
    CSP_ERROR_COMMUNICATION_FAILURE
}
