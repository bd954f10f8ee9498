/*
 * Back stack listener for SignInFragment that gives focus to the login field once the child
 * fragment list is empty; while any child remains it does nothing.
 */
package app.login2;

import androidx.fragment.app.FragmentManager;

public final class FocusOnEmptyBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final SignInFragment fragment;

    @Override
    public final void onBackStackChanged() {
        SignInFragment this_focusOnEmptyBackstackListener = this.fragment;
        SignInFragment.Companion factory = SignInFragment.Companion;
        if (this_focusOnEmptyBackstackListener.getChildFragmentManager().getFragments().isEmpty()) {
            this_focusOnEmptyBackstackListener.getLoginEditText().requestFocus();
        }
    }

    public FocusOnEmptyBackStackListener(SignInFragment signInFragment) {
        this.fragment = signInFragment;
    }
}
