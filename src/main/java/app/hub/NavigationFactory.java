package app.hub;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.settings.SettingsAvenueFragment;

/**
 * invoke returns a new SettingsAvenueFragment on every call; the shared INSTANCE keeps no state.
 */
public final class NavigationFactory extends Lambda implements Function0 {
    public static final NavigationFactory INSTANCE = new NavigationFactory();

    public NavigationFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new SettingsAvenueFragment();
    }
}
