/*
 * Pairs the retrofit Response of one API call with the Exception it raised; neither field is
 * null-checked.
 */
package app.result;

import retrofit2.Response;

public final class ApiCallResult<T> {

    public final Response<T> response;
    public final Exception exception;

    public ApiCallResult(final Response<T> response, final Exception exception) {
        this.response = response;
        this.exception = exception;
    }
}
