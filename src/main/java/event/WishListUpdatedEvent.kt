package event

/** Posted when the wish list fetched from the personal data service has replaced the stored one. */
class WishListUpdatedEvent
