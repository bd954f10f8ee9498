package event

/** Posted when the registration opened from the TV launcher is closed with the device registered. */
class LauncherRegistrationCloseEvent
