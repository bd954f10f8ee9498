package app.event;

/**
 * Posted when the device has been registered through a sign-in.
 */
public final class LoginSuccessEvent {
}
