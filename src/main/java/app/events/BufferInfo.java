package app.events;

/** Payload of the player's buffering events (11202/11203); listeners receive it as is. */
public final class BufferInfo {
}
