package app.dispatch2;

import content.ContentId;

/**
 * A watched entry as the player reports it: the title shown and the id of what was played.
 */
public final class ContentRef {
    public final String title;
    public final ContentId locator;

    public ContentRef(String title, ContentId locator) {
        this.title = title;
        this.locator = locator;
    }
}
