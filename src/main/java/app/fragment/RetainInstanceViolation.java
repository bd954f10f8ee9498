package app.fragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;


/**
 * Class defining all retain instance violations that can occur with fragments
 */
public abstract class RetainInstanceViolation extends FragmentViolation {
    /**
     * Common base for the get and set retain-instance violations. The fragment is null-checked at
     * every level.
     */
    public RetainInstanceViolation(Fragment fragment,
                                   String message) {
        super(fragment, message);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

}
