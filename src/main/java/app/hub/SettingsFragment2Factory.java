package app.hub;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.settings.SettingsAvenueFragment;

/**
 * invoke returns a new SettingsAvenueFragment on every call; the shared INSTANCE keeps no state.
 */
public final class SettingsFragment2Factory extends Lambda implements Function0 {
    public static final SettingsFragment2Factory INSTANCE = new SettingsFragment2Factory();

    public SettingsFragment2Factory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new SettingsAvenueFragment();
    }
}
