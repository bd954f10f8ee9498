/*
 * Holds one shared instance of an empty class, reachable through INSTANCE.
 */
package app.ui2;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
