package app.core2;

import app.core2.d4_2;

public final class WaiterNode {
    public static final WaiterNode EMPTY = new WaiterNode(false);
    public volatile Thread thread;
    public volatile WaiterNode next;

    public WaiterNode() {
        d4_2.D.b(this, Thread.currentThread());
    }

    // Creates a node without registering the current thread.
    public WaiterNode(boolean marker) {
    }
}
