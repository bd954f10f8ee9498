/*
 * Result of loading app configuration: the no-argument form means success and the other means
 * failure with a fixed code.
 */
package app.event;

public final class AppConfigResult extends BaseResult {

    public AppConfigResult() {
        super(true, null, null, null);
    }

    public AppConfigResult(Throwable errorMessage) {
        super(false, "Unable to load app configuration", "STA014", errorMessage);
    }
}
