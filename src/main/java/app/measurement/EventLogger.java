/*
 * Eagerly created singleton that wraps a FeatureFlagsImpl through InstanceSupplier and
 * SubscriptionFeatures, then returns the wrapped FeatureFlags from get. flush calls evaluate on
 * whatever get returns.
 */
package app.measurement;

public final class EventLogger implements ValueSupplier {

    public static final EventLogger INSTANCE = new EventLogger();

    public final ValueSupplier service;

    public EventLogger() {
        FeatureFlagsImpl config = new FeatureFlagsImpl();
        InstanceSupplier wrapper = new InstanceSupplier(config);
        service = features.SubscriptionFeatures.wrap(wrapper);
    }

    public static void flush() {
        INSTANCE.get().evaluate();
    }

    @Override
    public final FeatureFlags get() {
        return (FeatureFlags) service.get();
    }
}
