/*
 * Callback contract: a list of status strings, info and warning text, and a release step that may
 * throw LicenseException.
 */
package drm.core;

import license.LicenseException;

public interface DrmCallback {
    void onStatusList(String[] statuses);
    void onInfo(String info);
    void onWarning(String warning);
    void release() throws LicenseException;
}
