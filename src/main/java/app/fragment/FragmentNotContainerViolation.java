package app.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Thrown if a violation of using a non Fragment Container occurs
 */
public final class FragmentNotContainerViolation extends FragmentViolation {
    public FragmentNotContainerViolation(Fragment fragment, ViewGroup container) {
        // Only the base constructor checks the fragment for null. A null container just appears as
        // "null" in the message.
        super(fragment, "Attempting to add fragment " + fragment + " to container "
                + container + " which is not a FragmentContainerView");
    }

}
