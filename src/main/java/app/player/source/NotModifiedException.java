package app.player.source;

/**
 * The platform answered 304: what the caller holds is still current. Kept apart from ApiException
 * (404) and other failures so callers can tell them apart.
 */
public final class NotModifiedException extends Exception {

  public NotModifiedException(String message) {
    super(message);
  }
}
