/*
 * Value object naming an asset with a pending subscription; equality and hashing depend only on
 * the asset id, which may be null.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class PendingSubscriptionEvent {
    public final String assetId;

    @Override // java.lang.Object
    public final String toString() {
        return "PendingSubscriptionEvent(assetId=" + this.assetId + ")";
    }

    public PendingSubscriptionEvent(String assetId) {
        this.assetId = assetId;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingSubscriptionEvent)) {
            return false;
        }
        PendingSubscriptionEvent pendingSubscriptionEvent = (PendingSubscriptionEvent) other;
        if (!Intrinsics.areEqual(this.assetId, pendingSubscriptionEvent.assetId)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String str = this.assetId;
        // Returns 0 for a null id so that two events with null ids, which equals reports as equal,
        // also share a hash.
        return str == null ? 0 : str.hashCode();
    }
}
