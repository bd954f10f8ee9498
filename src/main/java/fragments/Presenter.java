/*
 * Presenter contract with bind, which takes another presenter, and start.
 */
package fragments;

public interface Presenter {
    void bind(Presenter presenter);

    void start();
}
