/*
 * Callbacks for guest registration: started, failed with message and code, succeeded.
 */
package app.auth.api;

public interface GuestRegistrationCallback {
    void onStarted();

    void onFailure(String message, String errorCode);

    void onSuccess();
}
