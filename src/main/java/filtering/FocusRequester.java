/*
 * Zero-argument function that moves focus to the fragment's filter button and returns whether the
 * button took it.
 */
package filtering;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FocusRequester extends Lambda<Boolean> implements Function0<Boolean> {
    public final BaseFilterFragment fragment;

    public FocusRequester(BaseFilterFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final Boolean invoke() {
        return this.fragment.getFilterButton().requestFocus();
    }
}
