/*
 * Base for per-frame work: subclasses implement onFrame, and frameCallback can hold the adapter
 * that calls it.
 */
package app.core2;

public abstract class FrameListener {
    public FrameCallbackAdapter frameCallback;

    public abstract void onFrame();
}
