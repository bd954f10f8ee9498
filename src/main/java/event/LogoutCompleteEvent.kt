package event

/** Posted once a logout has cleared the session, its caches and the sign-in state. */
class LogoutCompleteEvent
