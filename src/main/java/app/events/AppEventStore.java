/*
 * Groups events by key in a HashMap and appends new events to the list already stored for a key.
 * For Java serialization the store writes a SerializedEventStore holding the same map, whose
 * readResolve builds a fresh store from it. addEvents and writeReplace return early while
 * CrashGuard flags this object, and they hand any throwable to CrashGuard instead of rethrowing
 * it.
 */
package app.events;

import app.util.ViewHelpers;

import collections.CollectionUtils;

import crash.CrashGuard;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public final class AppEventStore implements Serializable {
    public final HashMap<AppEventKey, List<AppEvent>> events;

    public AppEventStore() {
        events = new HashMap<>();
    }

    /**
     * The mappings are copied into a new map, so later puts on the argument are not seen here, but
     * the lists themselves are shared.
     */
    public AppEventStore(HashMap<AppEventKey, List<AppEvent>> appEventMap) {
        ViewHelpers.checkNotNullParam(appEventMap, "appEventMap");
        events = new HashMap<>();
        events.putAll(appEventMap);
    }

    public final void addEvents(AppEventKey key, List<AppEvent> appEvents) {
        if (CrashGuard.isObjectCrashing(this)) {
            return;
        }
        try {
            ViewHelpers.checkNotNullParam(appEvents, "appEvents");
            // A key mapped to null counts as present, so it falls to the else branch and the new
            // events are dropped.
            if (!events.containsKey(key)) {
                events.put(key, CollectionUtils.toMutableList(appEvents));
            } else {
                List<AppEvent> existing = events.get(key);
                if (existing != null) {
                    existing.addAll(appEvents);
                }
            }
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, this);
        }
    }

    public static final class SerializedEventStore implements Serializable {
        public final HashMap<AppEventKey, List<AppEvent>> events;

        public SerializedEventStore(HashMap<AppEventKey, List<AppEvent>> proxyEvents) {
            ViewHelpers.checkNotNullParam(proxyEvents, "proxyEvents");
            events = proxyEvents;
        }

        private final Object readResolve() throws ObjectStreamException {
            return new AppEventStore(events);
        }
    }

    private final Object writeReplace() throws ObjectStreamException {
        if (CrashGuard.isObjectCrashing(this)) {
            return null;
        }
        try {
            return new SerializedEventStore(events);
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, this);
            return null;
        }
    }
}
