package app.hub;

import app.settings.SettingsFragment2;

/**
 * invoke returns a new SettingsFragment2 on every call; the shared INSTANCE keeps no state.
 */
public final class NavigationFactory extends mo.k_2 implements lo.a_2 {
    public static final NavigationFactory INSTANCE = new NavigationFactory();

    public NavigationFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new SettingsFragment2();
    }
}
