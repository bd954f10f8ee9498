package app.event;

/**
 * Posted when the list of apps shown on home is no longer valid.
 */
public final class AppListInvalidatedEvent {
}
