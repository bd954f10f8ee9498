package app.feed.ui;


/**
 * Config with no fields of its own; use the shared INSTANCE.
 */
public final class EmptyBounds extends ItemConfig {
  public static final EmptyBounds INSTANCE = new EmptyBounds();
}
