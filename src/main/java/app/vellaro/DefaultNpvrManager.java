/*
 * Single shared NpvrManager instance, created when the class loads.
 */
package app.vellaro;

public final class DefaultNpvrManager extends NpvrManager {
    public static final DefaultNpvrManager INSTANCE = new DefaultNpvrManager();
}
