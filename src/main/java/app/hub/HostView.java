package app.hub;

import androidx.fragment.app.Fragment;

/**
 * A screen that can show progress, show alerts, show its loading bar and expose its Fragment.
 */
public interface HostView {
    void showProgress();

    void hideProgress();

    void setLoadingVisible(boolean visible);

    void showAlert(String title, String message);

    Fragment getFragment();
}
