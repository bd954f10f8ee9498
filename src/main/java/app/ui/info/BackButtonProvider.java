/*
 * A lazy initializer for MoreInfoFragment that finds the back button in the fragment's current
 * view. requireView throws when the fragment has no view, so it must first run while the view
 * exists.
 */
package app.ui.info;

import android.widget.Button;

import app.resources4.ViewIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BackButtonProvider extends Lambda implements Function0 {
    public final MoreInfoFragment fragment;

    public BackButtonProvider(MoreInfoFragment moreInfoFragment) {
        super(0);
        this.fragment = moreInfoFragment;
    }

    @Override
    public final Object invoke() {
        return (Button) this.fragment.requireView().findViewById(ViewIds.backButton);
    }
}
