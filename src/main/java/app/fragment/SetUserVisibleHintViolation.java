package app.fragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;


/**
 * Thrown if a violation of setting a fragments user visible hint occurs
 */
public final class SetUserVisibleHintViolation extends FragmentViolation {
    public SetUserVisibleHintViolation(
            Fragment fragment, boolean isVisibleToUser) {
        // The requested visibility value goes into the message, so a report shows whether true or
        // false was set.
        super(fragment, "Attempting to set user visible hint to "
                + isVisibleToUser + " for fragment " + fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

}
