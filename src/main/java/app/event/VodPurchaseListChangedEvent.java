/*
 * Event whose modelType is always the same literal, so every instance equals every other and all
 * instances hash alike.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class VodPurchaseListChangedEvent {
    public final String modelType;

    @Override
    public final String toString() {
        return "VodPurchaseListChangedEvent(modelType=" + this.modelType + ")";
    }

    /**
     * This is the only constructor, so no caller can choose a different modelType.
     */
    public VodPurchaseListChangedEvent() {
        this.modelType = "videofuturhistory";
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VodPurchaseListChangedEvent)) {
            return false;
        }
        VodPurchaseListChangedEvent vodPurchaseListChangedEvent = (VodPurchaseListChangedEvent) other;
        return Intrinsics.areEqual(this.modelType, vodPurchaseListChangedEvent.modelType);
    }

    @Override
    public final int hashCode() {
        // No null check is needed because the constructor always assigns a non-null literal.
        return this.modelType.hashCode();
    }
}
