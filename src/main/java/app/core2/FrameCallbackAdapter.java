/*
 * Adapts Choreographer frame callbacks to a FrameListener, calling onFrame on each frame and
 * ignoring the frame timestamp.
 */
package app.core2;

import android.view.Choreographer;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final FrameListener listener;

    public FrameCallbackAdapter(FrameListener frameListener) {
        this.listener = frameListener;
    }

    @Override
    public final void doFrame(long j) {
        this.listener.onFrame();
    }
}
