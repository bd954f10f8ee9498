/*
 * Single-method interface for components that can reload their content.
 */
package app.hub;

public interface Refreshable {
    void refresh();

}
