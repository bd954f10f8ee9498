/*
 * Event whose only state is a fixed modelType literal, so any two instances are equal and share
 * one hash.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class VodFavoriteListChangedEvent {
    public final String modelType;

    @Override
    public final String toString() {
        return "VodFavoriteListChangedEvent(modelType=" + this.modelType + ")";
    }

    public VodFavoriteListChangedEvent() {
        this.modelType = "videofuturfavorites";
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VodFavoriteListChangedEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.modelType, ((VodFavoriteListChangedEvent) other).modelType);
    }

    @Override
    public final int hashCode() {
        // modelType is never null, because the only constructor assigns a literal, so no null
        // check is needed.
        return this.modelType.hashCode();
    }
}
