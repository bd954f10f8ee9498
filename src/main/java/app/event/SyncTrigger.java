/*
 * Constructing one immediately calls refresh on the given content source; the object keeps no
 * state.
 */
package app.event;

import app.feed2.ContentSource;

public final class SyncTrigger {
    public SyncTrigger(ContentSource contentSource) {
        contentSource.refresh();
    }
}
