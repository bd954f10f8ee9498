// Stand-in for androidx.leanback:leanback-preference's settings host (no version of that library is
// served): a fragment with a preference container and a full-screen container above it, the members
// the TV track settings call.
package androidx.leanback.preference;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;

public abstract class LeanbackSettingsFragmentCompat extends Fragment
        implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback,
        PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    private static final String PREFERENCE_FRAGMENT_TAG =
            "androidx.leanback.preference.LeanbackSettingsFragment.PREFERENCE_FRAGMENT";

    private final int preferenceContainerId = View.generateViewId();
    private final int dialogContainerId = View.generateViewId();

    /** Shows the first preference screen, with startPreferenceFragment. */
    public abstract void onPreferenceStartInitialScreen();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        FrameLayout preferences = new FrameLayout(inflater.getContext());
        preferences.setId(preferenceContainerId);
        FrameLayout dialog = new FrameLayout(inflater.getContext());
        dialog.setId(dialogContainerId);
        root.addView(preferences, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(dialog, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            onPreferenceStartInitialScreen();
        }
    }

    /** Shows a preference screen; every screen after the first can be left with back. */
    public void startPreferenceFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment previous = getChildFragmentManager().findFragmentByTag(PREFERENCE_FRAGMENT_TAG);
        if (previous != null) {
            transaction.addToBackStack(null).replace(preferenceContainerId, fragment, PREFERENCE_FRAGMENT_TAG);
        } else {
            transaction.add(preferenceContainerId, fragment, PREFERENCE_FRAGMENT_TAG);
        }
        transaction.commit();
    }

    /** Shows a fragment over the preferences, hiding them until back is pressed. */
    public void startImmersiveFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment preferences = getChildFragmentManager().findFragmentByTag(PREFERENCE_FRAGMENT_TAG);
        if (preferences != null && !preferences.isHidden()) {
            transaction.hide(preferences);
        }
        transaction.add(dialogContainerId, fragment).addToBackStack(null).commit();
    }
}
