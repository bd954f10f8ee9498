package app.listener;

import java.util.Objects;

import app.core.Event;
import app.core.EventListener;

/**
 * Listener that ignores every event it receives.
 */
public final class NoOpEventListener implements EventListener {
    public static final NoOpEventListener INSTANCE = new NoOpEventListener();

    @Override
    public final void onEvent(Event event) {
        // A null event fails here; any other event is ignored.
        Objects.requireNonNull(event);
    }
}
