/*
 * Single-method contract for anything that can report a long item id.
 */
package app.feed2;

public interface ItemIdProvider {
    long getItemId();
}
