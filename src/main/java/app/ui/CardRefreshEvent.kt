package app.ui

/**
 * EventBus event: the card on screen reloads its content (posted after a recording changes).
 */
class CardRefreshEvent
