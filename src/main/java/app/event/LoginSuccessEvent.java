package app.event;

/**
 * Posted when the user has signed in and the device is registered.
 */
public final class LoginSuccessEvent {
}
