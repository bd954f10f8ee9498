package app.fragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;


/**
 * Thrown if a violation of getting a fragments retain instance occurs
 */
public final class GetRetainInstanceViolation extends RetainInstanceViolation {
    public GetRetainInstanceViolation(Fragment fragment) {
        // Repeats the base null check on the fragment. The message shows the fragment through its
        // toString.
        super(fragment, "Attempting to get retain instance for fragment " + fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

}
