/*
 * A lazy initializer for MoreInfoFragment that finds the ViewPager2 in the fragment's current
 * view. requireView throws when no view exists, so it must first be read while the view is alive.
 */
package app.ui.info;

import androidx.viewpager2.widget.ViewPager2;

import app.resources4.ViewIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewPagerProvider extends Lambda implements Function0 {
    public final MoreInfoFragment fragment;

    public ViewPagerProvider(MoreInfoFragment moreInfoFragment) {
        super(0);
        this.fragment = moreInfoFragment;
    }

    @Override
    public final Object invoke() {
        return (ViewPager2) this.fragment.requireView().findViewById(ViewIds.viewPager);
    }
}
