package app.fragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;


/**
 * Class defining all violations that can occur with fragments
 */
public abstract class FragmentViolation extends RuntimeException {
    public final Fragment mFragment;

    /**
     * Base for all fragment violations. The message is built first, then a null fragment is
     * rejected, so mFragment is never null.
     */
    public FragmentViolation(Fragment fragment, String message) {
        super(message);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.mFragment = fragment;
    }

}
