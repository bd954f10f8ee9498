/*
 * Holds the text of an empty-section placeholder, with value equality on that text. Two
 * placeholders with the same text count as the same data when the list compares items.
 */
package app.access.ui;

import app.util.ViewHelpers;

public final class EmptySectionData implements ItemData {
    public final String text;

    public EmptySectionData(String text) {
        this.text = text;
    }

    @Override
    public final String toString() {
        return "EmptySectionData(text=" + this.text + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmptySectionData)) {
            return false;
        }
        EmptySectionData emptySectionData = (EmptySectionData) other;
        if (!ViewHelpers.nullSafeEquals(this.text, emptySectionData.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash depends only on text, matching equals; a null text would throw here, so the
        // text must be non-null.
        return this.text.hashCode();
    }
}
