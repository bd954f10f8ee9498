package content;

import java.util.Objects;

/**
 * Where an item was watched: the channel it played on, the title shown, the last position and
 * state, and when (ISO date).
 */
public final class ContentLocation {
    public String channel;
    public String title;
    public String date;
    public long position;
    public int state;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentLocation)) {
            return false;
        }
        ContentLocation other = (ContentLocation) obj;
        return position == other.position && state == other.state && Objects.equals(channel, other.channel)
                && Objects.equals(title, other.title) && Objects.equals(date, other.date);
    }

    @Override
    public int hashCode() {
        return Objects.hash(channel, title, date, position, state);
    }
}
