/*
 * Feed item that pairs a section with its tile data. TilePresenterSelector picks a presenter from
 * the section, and TileCardPresenter binds the tile data.
 */
package app.tv.cards;

import kotlin.jvm.internal.Intrinsics;

import tile.TileData;

import app.feed2.ItemBase;

import com.alrelio.diamondcore.base.data.model.Section;

public final class SectionData extends ItemBase {
    public final Section section;
    public TileData tileData;

    public SectionData(Section section2, TileData tileData2) {
        // Both arguments must be non-null; checkNotNullParameter fails otherwise.
        Intrinsics.checkNotNullParameter(section2, "section");
        Intrinsics.checkNotNullParameter(tileData2, "tileData");
        this.section = section2;
        this.tileData = tileData2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SectionData)) {
            return false;
        }
        SectionData sectionData = (SectionData) obj;
        if (!Intrinsics.areEqual(this.section, sectionData.section)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tileData, sectionData.tileData)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as tileData hash plus 31 times the section hash; for example, section hash 2
        // and tile data hash 5 give 67. tileData can be reassigned, which changes equality and the
        // hash of an item already held in a hash-based collection.
        return this.tileData.hashCode() + (this.section.hashCode() * 31);
    }

    @Override
    public final String toString() {
        Section section2 = this.section;
        TileData tileData2 = this.tileData;
        return "SectionData(section=" + section2 + ", tileData=" + tileData2 + ")";
    }
}
