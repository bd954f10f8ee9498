package app.event;

/**
 * Posted on the event bus when the platform token has been obtained or renewed; the user's rights
 * are read again with it.
 */
public final class TokenReceivedEvent {
}
