/*
 * Contract for producing a license as a single string.
 */
package app.license;

public interface LicenseBuilder {

    String build();

}
