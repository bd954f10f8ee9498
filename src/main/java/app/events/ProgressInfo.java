package app.events;

/** Payload of the player's progress events (11301/11302); listeners receive it as is. */
public final class ProgressInfo {
}
