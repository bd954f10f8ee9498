/*
 * Value object identifying a changed wish-list entry by id; equality and hashing use only that id.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class WishListChangedEvent {
    public final String id;

    @Override // java.lang.Object
    public final String toString() {
        return "WishListChangedEvent(id=" + this.id + ")";
    }

    public WishListChangedEvent(String id) {

        // Rejecting null here lets hashCode call id.hashCode directly and means equals never
        // compares a null id.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WishListChangedEvent)) {
            return false;
        }
        WishListChangedEvent wishListChangedEvent = (WishListChangedEvent) other;
        if (!Intrinsics.areEqual(this.id, wishListChangedEvent.id)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.id.hashCode();
    }
}
