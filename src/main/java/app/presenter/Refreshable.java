/*
 * Single-method contract: implementers provide a no-argument refresh() action.
 */
package app.presenter;

public interface Refreshable {
    void refresh();
}
