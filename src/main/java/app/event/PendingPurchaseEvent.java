/*
 * Value object naming an asset with a pending purchase; two events are equal when their asset ids
 * are equal, and two null ids also count as equal.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class PendingPurchaseEvent {
    public final String assetId;

    @Override // java.lang.Object
    public final String toString() {
        return "PendingPurchaseEvent(assetId=" + this.assetId + ")";
    }

    public PendingPurchaseEvent(String assetId) {
        this.assetId = assetId;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingPurchaseEvent)) {
            return false;
        }
        PendingPurchaseEvent pendingPurchaseEvent = (PendingPurchaseEvent) other;
        if (!Intrinsics.areEqual(this.assetId, pendingPurchaseEvent.assetId)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String str = this.assetId;
        // A null asset id hashes to 0, which keeps hashCode consistent with equals treating two
        // null ids as the same.
        return str == null ? 0 : str.hashCode();
    }
}
