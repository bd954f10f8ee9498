package app.result;

import ms.v_2;

/**
 * Stores a response and an exception as given; neither is checked, so either may be null.
 */
public final class ApiCallResult<T> {

    public final v_2<T> response;
    public final Exception exception;

    public ApiCallResult(final v_2<T> response, final Exception exception) {
        this.response = response;
        this.exception = exception;
    }
}
