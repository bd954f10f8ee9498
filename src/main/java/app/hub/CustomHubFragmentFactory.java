/*
 * No-argument Kotlin function object that builds a new CustomHubFragment on every invoke; the
 * shared INSTANCE holds no state.
 */
package app.hub;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import hub.CustomHubFragment;

public final class CustomHubFragmentFactory extends Lambda implements Function0 {
    public static final CustomHubFragmentFactory INSTANCE = new CustomHubFragmentFactory();

    public CustomHubFragmentFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new CustomHubFragment();
    }
}
