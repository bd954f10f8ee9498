package app.vellaro

/**
 * EventBus event: the recordings or scheduled recordings changed (posted by NpvrManager's
 * notifyRecordingsChanged); the recordings screens and the details presenters reload on it.
 */
class NotifyRecordingsChangedEvent
