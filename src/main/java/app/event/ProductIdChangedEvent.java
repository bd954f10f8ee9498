package app.event;

/**
 * Posted when the VOD store product id (distributor) has been changed.
 */
public final class ProductIdChangedEvent {
}
