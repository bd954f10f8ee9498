package app.provider;

import app.event.AppConfigResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

/**
 * Callback of fetchConfiguration. When the configuration was there before, nothing is posted.
 * Otherwise it posts AppConfigResult, carrying the error only when the provider is not available.
 * It returns Unit as Function1 requires.
 */
public final class AppConfigFetchCallback extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final boolean wasConfigured;
    public final ProviderHolder registry;

    @Override
    public final Unit invoke(Throwable error) {
        if (!this.wasConfigured) {
            if (this.registry.isConfigured()) {
                EventBus.getDefault().post(new AppConfigResult());
            } else {
                EventBus.getDefault().post(new AppConfigResult(error));
            }
        }

        return Unit.INSTANCE;
    }

    public AppConfigFetchCallback(boolean wasConfigured, ProviderHolder registry) {
        super(1);
        this.wasConfigured = wasConfigured;
        this.registry = registry;
    }
}
