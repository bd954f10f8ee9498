/*
 * Back-stack listener shared by two fragment types. The kind chosen at construction decides whose
 * static handler runs, and the fragment passed in must match that kind.
 */
package app.home.avenues;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.settings.SettingsFragment;

public final class FragmentCallback implements FragmentManager.OnBackStackChangedListener {
    public final int kind;
    public final Fragment fragment;

    public FragmentCallback(Fragment fragment, int number) {
        this.kind = number;
        this.fragment = fragment;
    }

    @Override
    public final void onBackStackChanged() {
        // Kind 0 expects a HubFragment. Any other value casts to SettingsFragment, so a fragment
        // of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                HubFragment.onChildBackStackChanged((HubFragment) this.fragment);
                return;
            default:
                SettingsFragment.onBackStackChanged((SettingsFragment) this.fragment);
                return;
        }
    }
}
