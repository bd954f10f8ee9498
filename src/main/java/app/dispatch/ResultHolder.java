/*
 * Carries one result batch, which DispatchRunnable kind 0 later commits.
 */
package app.dispatch;

import sources.ResultSource;

public final class ResultHolder implements ResultSource {
    public ResultStore.Batch result;
}
