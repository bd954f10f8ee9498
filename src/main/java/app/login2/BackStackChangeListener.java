/*
 * Forwards each child back stack change to its host fragment, passing whether no child fragments
 * remain, then updates which covered views may take focus.
 */
package app.login2;

import androidx.fragment.app.FragmentManager;

public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
    public final ChildHostFragment host;

    @Override
    public final void onBackStackChanged() {
        ChildHostFragment host = this.host;
        host.onBackStackChanged(!host.canGoBack());
        host.blockCoveredFocus();
    }

    public BackStackChangeListener(ChildHostFragment host) {
        this.host = host;
    }
}
