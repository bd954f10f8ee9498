package app.ui2;

/**
 * Wraps a content that is handed out only once.
 *
 * @param <T> the type of content
 */
public final class Event<T> {
    public boolean handled;
    public final T content;

    public Event(T content) {
        this.content = content;
    }

    /**
     * Returns content on the first call only and null afterwards. A null content cannot be told
     * apart from an already handled one.
     */
    public final T getContentIfNotHandled() {
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }

    @Override
    public final String toString() {
        return "Event{hasBeenHandled=["
                + handled
                + "], content=["
                + content
                + "]}";
    }
}
