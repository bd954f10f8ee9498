package app.barcode;

/**
 * Shared exception instance that carries an empty stack trace.
 */
public final class LightweightException extends QuietException {

  /** Singleton instance. */
  public static final LightweightException INSTANCE = new LightweightException();

  static {
    // Set once when the class loads, so every throw of the shared INSTANCE reports the same empty
    // trace.
    INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
  }

}
