package app.provider;

import app.event.AppConfigResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

/**
 * Error callback. In guest mode nothing is posted. Otherwise it posts AppConfigResult, carrying
 * the error only when the provider is not available. It returns Unit as Function1 requires.
 */
public final class ErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final boolean guestMode;
    public final ProviderHolder registry;

    @Override
    public final Unit invoke(Throwable error) {
        if (!this.guestMode) {
            if (this.registry.isConfigured()) {
                EventBus.getDefault().post(new AppConfigResult());
            } else {
                EventBus.getDefault().post(new AppConfigResult(error));
            }
        }

        return Unit.INSTANCE;
    }

    public ErrorHandler(boolean guestMode, ProviderHolder registry) {
        super(1);
        this.guestMode = guestMode;
        this.registry = registry;
    }
}
