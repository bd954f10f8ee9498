package content;

import java.util.Objects;

/**
 * What was last watched of one location of a viewing-history entry: when (date), how far
 * (position in ms, percent) and from which media (content), under the title shown then.
 */
public final class ContentLocation {
    public String content;
    public String title;
    public long position;
    public int percent;
    public String date;

    public ContentLocation(String content, String title, long position, int percent, String date) {
        this.content = content;
        this.title = title;
        this.position = position;
        this.percent = percent;
        this.date = date;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ContentLocation)) {
            return false;
        }
        ContentLocation other = (ContentLocation) o;
        return position == other.position && percent == other.percent && Objects.equals(content, other.content)
                && Objects.equals(title, other.title) && Objects.equals(date, other.date);
    }

    @Override
    public int hashCode() {
        return Objects.hash(content, title, position, percent, date);
    }
}
