/*
 * Callbacks a screen offers for showing progress and error messages.
 */
package fragments;

public interface BaseView {
    void showProgress();

    void hideProgress();

    void showError(String message);
}
