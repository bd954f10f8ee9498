package app.retry2;

import java.util.concurrent.TimeUnit;

import time.TimeSource;

/**
 * Tracks consecutive failures and the earliest time the next request may go out. Both methods
 * synchronize on this instance, so the count and retryAfter are read and written together.
 */
public final class RetryPolicy {
    // 24 hours = 1 day
    public static final long ONE_DAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    // 30 minutes
    public static final long THIRTY_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(30);
    public final TimeSource clock = TimeSource.getInstance();
    public long retryAfter;
    public int failureCount;

    /**
     * Records a response code. Success, 401 and 404 reset the failure count; 429 and 5xx back off
     * exponentially with random jitter (capped at thirty minutes); any other code blocks requests for a day.
     */
    public synchronized void onResponse(int code) {
        if ((code >= 200 && code < 300) || code == 401 || code == 404) {
            synchronized (this) {
                failureCount = 0;
            }
        } else {
            long backoff;
            failureCount += 1;
            synchronized (this) {
                if (code == 429 || (code >= 500 && code < 600)) {
                    // Exponential part plus up to 999 ms of jitter, capped at thirty minutes. For
                    // example, a third failure gives 2^3 = 8 plus 0–999, so 8–1007 ms after now.
                    backoff = (long) Math.min(
                            Math.pow(2d, failureCount) + (long) (Math.random() * 1000),
                            THIRTY_MINUTES_MILLIS
                    );
                } else {
                    // Any code that is not success, 401, 404, 429 or 5xx blocks for a full day.
                    backoff = ONE_DAY_MILLIS;
                }
            }
            retryAfter = clock.currentTimeMillis() + backoff;
        }
    }

    public synchronized boolean isRequestAllowed() {
        // retryAfter is consulted only while failureCount is above zero.
        return failureCount == 0 || clock.currentTimeMillis() > retryAfter;
    }
}
