/*
 * Error the retry delay step emits once the total delay budget is spent.
 */
package app.retry;

public final class RetryTimeoutException extends Exception {
    public RetryTimeoutException() {
        super("Maximum time reached for retries.");
    }

}
