package app.feed.ui;

import app.config.Config;

/**
 * Config with no fields of its own; use the shared INSTANCE.
 */
public final class EmptyBounds extends Config {
  public static final EmptyBounds INSTANCE = new EmptyBounds();
}
