package app.dispatch2;

import app.feed2.ContentLocator;

/**
 * A played entry: the title shown for it and the locator of the content it names.
 */
public final class ContentRef {
    public final String title;
    public final ContentLocator locator;

    public ContentRef(String title, ContentLocator locator) {
        this.title = title;
        this.locator = locator;
    }
}
