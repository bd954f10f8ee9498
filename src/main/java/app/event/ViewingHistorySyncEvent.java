package app.event;

/**
 * Posted when the viewing history has been synchronised.
 */
public final class ViewingHistorySyncEvent {
}
