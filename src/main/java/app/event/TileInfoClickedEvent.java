/*
 * Event wrapping the section data of a clicked tile; equality, hash and text form all delegate to
 * that section data's own methods.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;
import app.tv.cards.SectionData;

public final class TileInfoClickedEvent {
    public final SectionData sectionData;

    public TileInfoClickedEvent(SectionData sectionData) {

        // Rejecting null here lets hashCode call sectionData.hashCode without a null check.
        Intrinsics.checkNotNullParameter(sectionData, "sectionData");
        this.sectionData = sectionData;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TileInfoClickedEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.sectionData, ((TileInfoClickedEvent) other).sectionData);
    }

    public final int hashCode() {
        return this.sectionData.hashCode();
    }

    public final String toString() {
        return "TileInfoClickedEvent(sectionData=" + this.sectionData + ")";
    }
}
