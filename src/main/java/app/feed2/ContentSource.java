package app.feed2;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.dispatch2.ContentRef;
import app.feed.ui.FeedItemFormatter;
import app.sylenix.SyleNixManager;
import content.ContentLocation;

/**
 * The viewing status of one piece of content, as the platform's viewing history keeps it. A single
 * item ("program", "vod" ...) records the locations it was watched on; a group ("series") keeps
 * one child status per entry watched. As a lookup source it answers when a location was last
 * played.
 */
public class ContentSource implements LookupSource.Resolver {
    public String id;
    public String type;
    /** When the content was last watched (ISO date). */
    public String date;
    public long position;
    public long duration;
    /** The locations watched, by location key. */
    public Map<String, ContentLocation> locations;
    /** A group's statuses, one per entry watched. */
    public List<ContentSource> children;
    /** The key of the entry watched last, and its state. */
    public String lastSeen;
    public int state;
    /** The key this status is stored under. */
    public transient String locator;

    public ContentSource() {
    }

    public ContentSource(ContentLocator locator, String date, long position, long duration) {
        this.id = locator.toKey();
        this.type = locator.kind();
        this.locator = this.id;
        this.date = date;
        this.position = position;
        this.duration = duration;
    }

    /**
     * Sets up what is not read from the platform (the storage key) for each status and its
     * children.
     */
    public static void resolveAll(Collection<ContentSource> statuses) {
        for (ContentSource status : statuses) {
            if (status != null) {
                status.changeId();
            }
        }
    }

    /**
     * Stores the status under its (new) id again, children included.
     */
    public void changeId() {
        locator = new ContentLocator(id).toKey();
        if (type == null) {
            type = new ContentLocator(id).kind();
        }
        if (children != null) {
            resolveAll(children);
        }
    }

    /**
     * A status fetched on its own replaces the one the viewing history holds under its key.
     */
    public void refresh() {
        changeId();
        SyleNixManager manager = SyleNixManager.getInstance();
        Map<Object, Object> statuses = manager.repository.snapshot();
        statuses.put(locator, this);
        manager.repository.postValue(statuses);
    }

    public boolean isGroup() {
        return "series".equals(type);
    }

    public boolean isSingle() {
        return type != null && !isGroup();
    }

    public boolean hasLocations() {
        return locations != null && !locations.isEmpty();
    }

    public boolean hasSubItems() {
        return children != null && !children.isEmpty();
    }

    public List<ContentSource> getSubItems() {
        return children;
    }

    public void setSubItems(List<ContentSource> subItems) {
        this.children = subItems;
    }

    public ContentSource findChild(ContentLocator locator) {
        if (children == null) {
            return null;
        }
        String key = locator.toKey();
        for (ContentSource child : children) {
            if (Objects.equals(child.id, key)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Records that the entry was watched on the given channel up to position, with its state.
     */
    public void recordEntry(String channel, ContentRef entry, long position, int state, String now) {
        if (locations == null) {
            locations = new LinkedHashMap<>();
        }
        String key = entry.locator.toKey();
        ContentLocation location = locations.get(key);
        if (location == null) {
            location = new ContentLocation();
        }
        location.channel = channel;
        location.title = entry.title;
        location.position = position;
        location.state = state;
        if (now != null) {
            location.date = now;
        }
        locations.put(key, location);
        this.position = position;
    }

    public void markSeen(ContentLocator entry, int state, String now) {
        this.lastSeen = entry.toKey();
        this.state = state;
        if (now != null) {
            this.date = now;
        }
    }

    /**
     * Adds the channels the locations were watched on, each once, children's included.
     */
    public void addValuesTo(List<String> values) {
        if (locations != null) {
            for (ContentLocation location : locations.values()) {
                if (location.channel != null && !values.contains(location.channel)) {
                    values.add(location.channel);
                }
            }
        }
        if (children != null) {
            for (ContentSource child : children) {
                child.addValuesTo(values);
            }
        }
    }

    /**
     * The position reached on a location; parentId picks the child of a group. 0 when unknown.
     */
    public long getElapsedMillis(String parentId, String locationId) {
        ContentLocation location = findLocation(parentId, locationId);
        return location != null ? location.position : 0L;
    }

    /**
     * How much of a location was watched, in percent (the state the player reported); -1 when
     * unknown.
     */
    public int getPercent(String parentId, String locationId) {
        ContentLocation location = findLocation(parentId, locationId);
        return location != null ? location.state : -1;
    }

    /**
     * When a location was last played (ms); 0 when it never was.
     */
    @Override
    public long resolveId(String origin, String id) {
        ContentLocation location = findLocation(origin, id);
        return location != null && location.date != null ? FeedItemFormatter.parseIsoDateMillis(location.date) : 0L;
    }

    private ContentLocation findLocation(String parentId, String locationId) {
        ContentSource source = this;
        if (parentId != null && isGroup()) {
            source = findChild(new ContentLocator(parentId));
        }
        if (source == null || source.locations == null || locationId == null) {
            return null;
        }
        return source.locations.get(new ContentLocator(locationId).toKey());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentSource)) {
            return false;
        }
        ContentSource other = (ContentSource) obj;
        return position == other.position && duration == other.duration && state == other.state
                && Objects.equals(id, other.id) && Objects.equals(type, other.type) && Objects.equals(date, other.date)
                && Objects.equals(locations, other.locations) && Objects.equals(children, other.children)
                && Objects.equals(lastSeen, other.lastSeen);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, date, position, duration, locations, children, lastSeen, state);
    }
}
