package event

/** Posted when the viewing history fetched from the personal data service has been stored. */
class ViewingHistoryUpdatedEvent
