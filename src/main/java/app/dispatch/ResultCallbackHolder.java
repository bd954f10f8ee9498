/*
 * Carries a single result batch through the CallbackSource interface.
 */
package app.dispatch;

import sources.CallbackSource;

public final class ResultCallbackHolder implements CallbackSource {
    public ResultStore.Batch result;
}
