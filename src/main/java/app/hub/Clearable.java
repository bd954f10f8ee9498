/*
 * Single-method interface for components that can drop their current selection.
 */
package app.hub;

public interface Clearable {
    void clearSelection();

}
