/*
 * Once configuration loads, ties six PeriodComparator features to their handlers, with one shared
 * instance each. A failed load registers nothing, so those features are left without these
 * handlers.
 */
package app.events;

import app.dispatch3.CallbackDispatcher;
import app.dispatch3.ErrorLogger;
import app.dispatch3.MediaFactory;
import app.dispatch3.TaskDispatcher;
import app.dispatch3.TypedCallbackDispatcher;

import errors.ConfigLoader;
import errors.PeriodComparator;

public final class ConfigInitCallback implements ConfigLoader.Callback {
    @Override
    public final void onSuccess() {
        final PeriodComparator info = PeriodComparator.INSTANCE;
        PeriodComparator.register(PeriodComparator.Feature.AAM, TypedCallbackDispatcher.ONE);
        PeriodComparator.register(PeriodComparator.Feature.RestrictiveDataFiltering, ErrorLogger.ONE);
        PeriodComparator.register(PeriodComparator.Feature.PrivacyProtection, MediaFactory.FACTORY_1);
        PeriodComparator.register(PeriodComparator.Feature.EventDeactivation, CallbackDispatcher.ONE);
        // IapLogging is bound to DispatchHelper.MODE_ZERO, so that class's mode-0 paths serve it.
        PeriodComparator.register(PeriodComparator.Feature.IapLogging, DispatchHelper.MODE_ZERO);
        PeriodComparator.register(PeriodComparator.Feature.CloudBridge, TaskDispatcher.TYPE_2);
    }

    @Override
    public final void onFailure() {
    }
}
