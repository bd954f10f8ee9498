package app.event;

/**
 * Posted when the parental control settings (PIN, age limit, blocked channels) change.
 */
public final class ParentalControlUpdatedEvent {
}
