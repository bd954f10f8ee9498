package app.feed2;

/**
 * Names a piece of content by its url. Urls that differ only in their query or fragment share one
 * key, under which the viewing status of the content is stored.
 */
public class ContentLocator {
    public final String url;

    public ContentLocator(String url) {
        this.url = url;
    }

    /**
     * The url without query and fragment; null for a null url.
     */
    public String toKey() {
        if (url == null) {
            return null;
        }
        int end = url.length();
        int query = url.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = url.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    /**
     * The kind of content the key names, the part before its first ':' (e.g. "program" for
     * "program:42"); null when the key has none.
     */
    public String kind() {
        String key = toKey();
        if (key == null) {
            return null;
        }
        int colon = key.indexOf(':');
        return colon > 0 ? key.substring(0, colon) : null;
    }
}
