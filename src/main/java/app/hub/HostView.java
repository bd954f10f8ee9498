package app.hub;

import androidx.fragment.app.Fragment;

/**
 * A screen that can show progress, show alerts, toggle navigation and expose its Fragment.
 */
public interface HostView {
    void showProgress();

    void hideProgress();

    void setNavigationEnabled(boolean enabled);

    void showAlert(String title, String message);

    Fragment getFragment();
}
