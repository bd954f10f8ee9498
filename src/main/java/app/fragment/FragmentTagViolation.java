package app.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Thrown if a violation of using a fragment tag occurs
 */
public final class FragmentTagViolation extends FragmentViolation {
    public FragmentTagViolation(Fragment fragment,
                                ViewGroup container) {
        // Only the base constructor checks the fragment for null. A null container just appears as
        // "null" in the message.
        super(fragment, "Attempting to use <fragment> tag to add fragment "
                + fragment + " to container " + container);
    }

}
