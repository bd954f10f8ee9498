/*
 * An ItemConfig subclass that carries no data of its own.
 */
package app.feed.ui;


public final class NoActionConfig extends ItemConfig {
  /**
   * One shared instance is enough because the class holds no state.
   */
  public static final NoActionConfig INSTANCE = new NoActionConfig();
}
