package app.event;

/**
 * Posted when a new platform token has been received and stored.
 */
public final class TokenReceivedEvent {
}
