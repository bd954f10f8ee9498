package app.listener;

import java.util.Objects;

import app.core.Event;
import app.core.EventListener;

/**
 * Listener that rejects every event it receives by throwing a {@link NullPointerException}.
 */
public final class NoOpEventListener implements EventListener {
    public static final NoOpEventListener INSTANCE = new NoOpEventListener();

    @Override
    public final void onEvent(Event event) {
        // A null event fails here; any other event fails at the throw below.
        Objects.requireNonNull(event);
        // Throwing null raises a NullPointerException, so non-null events are rejected too.
        throw null;
    }
}
