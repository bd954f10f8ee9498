package app.event;

/**
 * Posted when the guest registration has been stored.
 */
public final class GuestRegisteredEvent {
}
