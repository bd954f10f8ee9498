/*
 * Reports an attempt to reuse a fragment that had a previous ID, naming both in the exception
 * message.
 */
package app.fragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;


/**
 * Thrown if a violation of reusing a Fragment occurs
 */
public final class FragmentReuseViolation extends FragmentViolation {
    public FragmentReuseViolation(Fragment fragment,
                                  String previousFragmentId) {
        super(fragment, "Attempting to reuse fragment " + fragment
                + " with previous ID " + previousFragmentId);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // A null previousFragmentId has already been concatenated as "null" into the message
        // before this check throws.
        Intrinsics.checkNotNullParameter(previousFragmentId, "previousFragmentId");
    }

}
