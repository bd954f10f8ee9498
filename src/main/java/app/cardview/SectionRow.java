/*
 * Leanback row that carries a non-null Section; it is built with a null header item, and the
 * section cannot be swapped afterwards.
 */
package app.cardview;

import kotlin.jvm.internal.Intrinsics;

import androidx.leanback.widget.Row;

import com.alrelio.diamondcore.base.data.model.Section;

public final class SectionRow extends Row {
    public final Section section;

    public SectionRow(Section section) {
        super(null);
        Intrinsics.checkNotNullParameter(section, "section");
        this.section = section;
    }
}
