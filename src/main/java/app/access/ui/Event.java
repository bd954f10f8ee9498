/*
 * Wraps a value so that it is delivered only once. The first getContentIfNotHandled call returns
 * the content and marks it handled; each later call returns null.
 */
package app.access.ui;

public final class Event<T> {
    public boolean hasBeenHandled;
    public final T content;

    public Event(T content) {
        this.content = content;
    }

    public final T getContentIfNotHandled() {
        if (this.hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return this.content;
    }

    @Override
    public final String toString() {
        return "Event{hasBeenHandled=[" + hasBeenHandled + "], content=[" + this.content + "]}";
    }
}
