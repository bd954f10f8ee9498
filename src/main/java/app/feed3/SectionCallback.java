/*
 * Reports that a section loaded, or that it failed and with what cause.
 */
package app.feed3;

import com.alrelio.diamondcore.base.data.model.Section;

public interface SectionCallback {
    void onSectionFailed(Section section, Throwable th);

    void onSectionLoaded(Section section);
}
