/*
 * Callable that wraps the captured config's settings in a new ConfigResult. The settings are read
 * when call runs, not when this object is built.
 */
package app.measurement;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {

    public final MeasurementConfig config;

    public ResultCallable(MeasurementConfig config) {
        this.config = config;
    }

    @Override
    public final Object call() {

        MeasurementConfig config = this.config;

        return new ConfigResult(config.settings);
    }
}
