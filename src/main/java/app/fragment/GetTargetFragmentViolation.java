package app.fragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;


/**
 * Thrown if a violation of getting a fragments target occurs
 */
public final class GetTargetFragmentViolation extends TargetRequestViolation {
    public GetTargetFragmentViolation(Fragment fragment) {
        // Repeats the base null check on the fragment. The message shows the fragment through its
        // toString.
        super(fragment, "Attempting to get target fragment from"
                + " fragment " + fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

}
