package app.cardview;

import androidx.leanback.widget.g1_2;

import com.alrelio.diamondcore.base.data.model.Section;

/**
 * Holds a section; the superclass constructor is given null.
 */
public final class SectionRow extends g1_2 {
    public final Section section;

    public SectionRow(Section section) {
        super(null);
        ee.d_2.j(section, "section");
        this.section = section;
    }
}
