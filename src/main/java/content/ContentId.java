package content;

import java.util.Objects;

/**
 * The id of a viewing-history entry, as a content id or url. Ids that differ only in query,
 * fragment or a trailing slash share one key, the one type() returns.
 */
public final class ContentId {
    public final String id;

    public ContentId(String id) {
        this.id = id;
    }

    /**
     * The key the entry is stored under. Example: "program://vf/12/?p=1" gives "program://vf/12".
     */
    public String type() {
        if (id == null) {
            return null;
        }
        String key = id;
        int cut = key.indexOf('#');
        if (cut >= 0) {
            key = key.substring(0, cut);
        }
        cut = key.indexOf('?');
        if (cut >= 0) {
            key = key.substring(0, cut);
        }
        while (key.endsWith("/") && !key.endsWith("://")) {
            key = key.substring(0, key.length() - 1);
        }
        return key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ContentId && Objects.equals(type(), ((ContentId) o).type());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type());
    }

    @Override
    public String toString() {
        return id;
    }
}
