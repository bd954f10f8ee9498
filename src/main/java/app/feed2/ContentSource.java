package app.feed2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.dispatch2.ContentRef;
import app.feed.ui.FeedItemFormatter;
import content.ContentId;
import content.ContentLocation;

/**
 * One viewing-history entry (the values of the "viewinghistory" personal data): a program keeps
 * what was watched per location, a series one sub-item per episode. locator and type are worked
 * out from id (refresh), they are not stored.
 */
public final class ContentSource implements LookupSource.Resolver {
    public String id;
    public String date;
    public long position;
    public long duration;
    public Map<String, ContentLocation> locations;
    public ArrayList<ContentSource> subItems;
    /** Key of the location or sub-item seen last, and the percent it was left at. */
    public String last;
    public int state;

    /** The key this entry is stored under. */
    public transient String locator;
    /** The scheme of id: "program", "series", "channel" ... */
    public transient String type;

    public ContentSource(ContentId id, String date, long position, long duration) {
        this.id = id.id;
        this.date = date;
        this.position = position;
        this.duration = duration;
        refresh();
    }

    /** Works locator and type out again from id, here and in every sub-item. */
    public void refresh() {
        changeId();
        if (subItems != null) {
            for (ContentSource subItem : subItems) {
                subItem.refresh();
            }
        }
    }

    /** To be called after id changed. */
    public void changeId() {
        locator = new ContentId(id).type();
        int end = id == null ? -1 : id.indexOf(':');
        type = end > 0 ? id.substring(0, end) : null;
    }

    /** Entries read from JSON get their locator and type here. */
    public static void resolveAll(Collection<ContentSource> sources) {
        for (ContentSource source : sources) {
            if (source != null) {
                source.refresh();
            }
        }
    }

    public boolean isGroup() {
        return "series".equals(type);
    }

    public boolean isSingle() {
        return !isGroup();
    }

    public boolean hasLocations() {
        return locations != null && !locations.isEmpty();
    }

    public boolean hasSubItems() {
        return subItems != null && !subItems.isEmpty();
    }

    public ContentSource findChild(ContentId locator) {
        if (subItems != null) {
            String key = locator.type();
            for (ContentSource subItem : subItems) {
                if (Objects.equals(key, new ContentId(subItem.id).type())) {
                    return subItem;
                }
            }
        }
        return null;
    }

    /** Records what the player reports for one location of this entry. */
    public void recordEntry(String content, ContentRef ref, long position, int state, String now) {
        if (locations == null) {
            locations = new LinkedHashMap<>();
        }
        locations.put(ref.locator.type(), new ContentLocation(content, ref.title, position, state, now));
        this.position = position;
        if (now != null) {
            this.date = now;
        }
    }

    public void markSeen(ContentId locator, int state, String now) {
        this.last = locator.type();
        this.state = state;
        if (now != null) {
            this.date = now;
        }
    }

    /**
     * The location locationId of the item itemId: here, or in the sub-item of that id. A null
     * locationId means the one seen last.
     */
    public ContentLocation findLocation(String itemId, String locationId) {
        String key = locationId != null ? new ContentId(locationId).type() : last;
        if (locations != null && key != null && locations.containsKey(key)) {
            return locations.get(key);
        }
        if (subItems != null) {
            ContentSource subItem = itemId != null ? findChild(new ContentId(itemId)) : null;
            if (subItem == null && last != null) {
                subItem = findChild(new ContentId(last));
            }
            if (subItem != null && subItem != this) {
                return subItem.findLocation(null, locationId);
            }
        }
        return null;
    }

    /** Percent watched, -1 when nothing is known. */
    public int getPercent(String itemId, String locationId) {
        ContentLocation location = findLocation(itemId, locationId);
        return location == null ? -1 : location.percent;
    }

    /** Position reached in ms, 0 when nothing is known. */
    public long getPosition(String itemId, String locationId) {
        ContentLocation location = findLocation(itemId, locationId);
        return location == null ? 0L : location.position;
    }

    /** When the location was last played (ms), for the "lastPlayedTime" scoring; 0 if never. */
    @Override
    public long resolveId(String origin, String id) {
        ContentLocation location = findLocation(origin, id);
        return location == null || location.date == null ? 0L : FeedItemFormatter.parseIsoDateMillis(location.date);
    }

    /** Adds the keys of the locations watched, here and in the sub-items. */
    public void addValuesTo(List<String> values) {
        if (locations != null) {
            values.addAll(locations.keySet());
        }
        if (subItems != null) {
            for (ContentSource subItem : subItems) {
                subItem.addValuesTo(values);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ContentSource)) {
            return false;
        }
        ContentSource other = (ContentSource) o;
        return position == other.position && duration == other.duration && state == other.state
                && Objects.equals(id, other.id) && Objects.equals(date, other.date)
                && Objects.equals(locations, other.locations) && Objects.equals(subItems, other.subItems)
                && Objects.equals(last, other.last);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, date, position, duration, locations, subItems, last, state);
    }
}
