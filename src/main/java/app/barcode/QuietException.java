package app.barcode;

/**
 * Abstract exception that does not fill in its stack trace.
 */
public abstract class QuietException extends Exception {

  /** Whether the Surefire test class path property is set. */
  public static final boolean IS_TEST_RUN = System.getProperty("surefire.test.class.path") != null;

  /** An empty stack trace for {@link #setStackTrace}. */
  public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

  /**
   * Skips the stack walk so construction is cheap; it is final, so subclasses cannot turn it back
   * on.
   */
  @Override
  public final synchronized Throwable fillInStackTrace() {
    return null;
  }

}
