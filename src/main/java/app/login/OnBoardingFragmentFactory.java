/*
 * Supplies OnBoardingFragment instances through Kotlin's Function0 interface, using one shared
 * instance that holds no state.
 */
package app.login;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Shared no-argument factory; every call creates a new OnBoardingFragment.
 */
public final class OnBoardingFragmentFactory extends Lambda implements Function0 {
    public static final OnBoardingFragmentFactory INSTANCE = new OnBoardingFragmentFactory();

    public OnBoardingFragmentFactory() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    public final Object invoke() {
        return new OnBoardingFragment();
    }
}
