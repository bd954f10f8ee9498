package app.event;

import app.util.ViewHelpers;

public final class VodFavoriteListChangedEvent {
    public final String modelType;

    @Override
    public final String toString() {
        return android.support.v4.media.d_2.g("VodFavoriteListChangedEvent(modelType=", this.modelType, ")");
    }

    public VodFavoriteListChangedEvent() {
        // Fixed model type, so all instances are equal and hash alike; it differs from the
        // purchase-list type.
        this.modelType = "videofuturfavorites";
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VodFavoriteListChangedEvent)) {
            return false;
        }
        return ViewHelpers.equalsNullSafe(this.modelType, ((VodFavoriteListChangedEvent) other).modelType);
    }

    @Override
    public final int hashCode() {
        return this.modelType.hashCode();
    }
}
