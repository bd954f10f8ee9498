/*
 * Read-only view of a license's identity, expiry and state flags.
 */
package app.license;

public interface LicenseStatus {

    String getProductName();

    String getLicenseId();

    String getExpiryDate();

    boolean isActive();

    boolean isTrial();

    boolean isExpired();

    boolean isValid();


}
