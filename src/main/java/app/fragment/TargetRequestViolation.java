package app.fragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;


/**
 * Class defining all target fragment and target request code violations that can occur with fragments
 */
public abstract class TargetRequestViolation extends FragmentViolation {
    /**
     * Common base for the target-fragment and target-request-code violations. The fragment is
     * null-checked at every level.
     */
    public TargetRequestViolation(Fragment fragment,
                                  String message) {
        super(fragment, message);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

}
