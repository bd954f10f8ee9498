package options;

/** Payload of the player's media option events (22006/22007); listeners receive it as is. */
public final class MediaOption {
}
