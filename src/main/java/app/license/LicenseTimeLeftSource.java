package app.license;

/**
 * Exposes the remaining license time.
 */
public interface LicenseTimeLeftSource {

    /**
     * Returns the remaining time as days, hours and minutes.
     */
    LicenseTimeLeft getTimeLeft();
}
