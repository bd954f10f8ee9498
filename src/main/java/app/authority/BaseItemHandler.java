/*
 * Declares the two operations every item handler offers: refreshing itself and giving its title.
 */
package app.authority;

public interface BaseItemHandler {

    void refresh();

    String getTitle();

}
