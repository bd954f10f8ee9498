/*
 * Base for token retrievers: fetch returns a token or null, and the two setters record why the
 * last attempt failed in the public error field, each also logging it at debug level through
 * Timber.
 */
package auth;

import kotlin.jvm.internal.Intrinsics;
import app.auth.api.BasicAuthManagementProvider;

import timber.log.Timber;

public abstract class BaseRetriever<T extends AuthToken> {
    public BasicAuthManagementProvider.AuthError error;

    public abstract T fetch();

    public final void setStatusError(int httpStatusCode, int responseStatus, String step) {
        Intrinsics.checkNotNullParameter(step, "step");
        Timber.d("setError: httpStatusCode=" + httpStatusCode + ", responseStatus=" + responseStatus + ", step=" + step);
        this.error = new BasicAuthManagementProvider.AuthError(httpStatusCode, responseStatus, step, null);
    }

    /**
     * Used when no HTTP response exists, so both the HTTP code and the response status are -1 and
     * the throwable is kept for the caller.
     */
    public final void setExceptionError(String step, Throwable throwable) {
        StringBuilder descr = new StringBuilder();
        descr.append("setError: httpStatusCode=");
        descr.append(-1);
        descr.append(", responseStatus=");
        descr.append(-1);
        descr.append(", step=");
        descr.append(step);
        descr.append(", throwable=");
        descr.append(throwable);
        Timber.d(descr.toString());
        this.error = new BasicAuthManagementProvider.AuthError(-1, -1, step, throwable);
    }
}
