/*
 * No-argument Kotlin function object that builds a new DiscoverFragment on every invoke; the
 * shared INSTANCE holds no state.
 */
package app.hub;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.debug.DiscoverFragment;

public final class DiscoverFragmentFactory extends Lambda implements Function0 {
    public static final DiscoverFragmentFactory INSTANCE = new DiscoverFragmentFactory();

    public DiscoverFragmentFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new DiscoverFragment();
    }
}
