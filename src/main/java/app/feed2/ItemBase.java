/*
 * Base item whose id stays -1 unless a subclass overrides getItemId.
 */
package app.feed2;

public class ItemBase implements ItemIdProvider {
    public final long itemId = -1;

    @Override public long getItemId() {
        return itemId;
    }
}
