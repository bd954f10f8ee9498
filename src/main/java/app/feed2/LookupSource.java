/*
 * Marker type whose nested Resolver maps an origin and id to a long.
 */
package app.feed2;

public interface LookupSource {

    public interface Resolver extends LookupSource {
        public long resolveId(String origin, String id);
    }
}
