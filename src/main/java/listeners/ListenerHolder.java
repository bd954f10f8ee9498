/*
 * Keeps a single static listener that receives a string.
 */
package listeners;

public final class ListenerHolder {
    public static Listener listener;

    public interface Listener {
        void accept(String str);
    }
}
