/*
 * Exposes a mutable list of events through the EventSource interface.
 */
package app.dispatch;

import java.util.ArrayList;

import sources.EventSource;

public final class EventBuffer implements EventSource {
    public ArrayList events;
}
