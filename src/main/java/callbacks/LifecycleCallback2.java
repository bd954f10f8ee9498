/*
 * Declares paired start and stop notifications that take no arguments.
 */
package callbacks;

public interface LifecycleCallback2<S> {
    void onStart();

    void onStop();
}
