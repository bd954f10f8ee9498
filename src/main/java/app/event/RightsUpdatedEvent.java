package app.event;

/**
 * Posted when the user rights have been fetched again.
 */
public final class RightsUpdatedEvent {
}
