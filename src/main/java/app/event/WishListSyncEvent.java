package app.event;

/**
 * Posted when the wish list has been synchronised.
 */
public final class WishListSyncEvent {
}
