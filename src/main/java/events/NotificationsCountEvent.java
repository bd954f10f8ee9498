package events;

/**
 * Posted when the number of unread notifications changes, so the toolbar shortcut is redrawn.
 */
public final class NotificationsCountEvent {
}
