package app.retry;

import app.error.CodedException;

import java.net.SocketTimeoutException;

/**
 * Implement a filter within the retry operator.  Each error is paired with its
 * attempt number; the attempt number is passed on unless all attempts are used up,
 * or a retry condition is set and the error is not a socket timeout.
 *
 * @see app.retry.RetryDelayFunction
 * @see app.retry.RetryOperator
 */
public final class RetryFilter implements io.reactivex.functions.BiFunction<Throwable, Integer, Integer> {
    public final RetryOperator policy;

    public RetryFilter(RetryOperator policy) {
        this.policy = policy;
    }

    @Override
    public final Integer apply(Throwable t, Integer attemptNum) throws Exception {
        // With maxRetries 3, the fourth error fails the stream. This check runs first, so that
        // error gets CodedException(2) whatever its type.
        if (attemptNum == 1 + policy.maxRetries) throw new CodedException(2);
        // Only null is checked here and the condition itself is never evaluated. RetryWithDelay
        // always passes one, so there only socket timeouts are retried.
        if (this.policy.retryIf != null) {
            // Only socket timeouts are retried; anything else fails the stream.
            if (!(t instanceof SocketTimeoutException)) {
                throw new Exception(t);
            }
        }
        return attemptNum;
    }

}
