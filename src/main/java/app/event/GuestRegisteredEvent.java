package app.event;

/**
 * Posted when the device has been registered as a guest.
 */
public final class GuestRegisteredEvent {
}
