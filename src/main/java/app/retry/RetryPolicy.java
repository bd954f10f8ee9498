package app.retry;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Mutable state for one retry sequence. RetryDelayFunction reads the limits and writes lastDelay
 * and elapsedTime, so a reused instance continues where the last sequence stopped unless those two
 * fields are reset to -1 and 0.
 */
public final class RetryPolicy {
    /**
     * Random number generator for producing "jitter".
     */
    public final Random random = new Random(System.currentTimeMillis());
    /**
     * The delay (in milli-seconds) used for the first retry, unless the maximum delay is lower.
     */
    public long initialDelay = 500L;
    /**
     * The amount of jitter to apply to the delay. Acceptable values range from 0.00 through 1.00 (0% through 100%). The
     * default is 0.20 (20%).
     */
    public double jitter = 0.20000000298023224;
    /**
     * The delay (in milli-seconds) that was used for the previous retry, otherwise the value is -1L by default.
     */
    public long lastDelay = -1L;
    /**
     * Sum of the delays (in milli-seconds) handed out since starting the retries.
     */
    public long elapsedTime = 0L;
    /**
     * Maximum allowed delay value (in milli-seconds).
     */
    public long maxDelay = TimeUnit.MINUTES.toMillis(2);
    /**
     * Maximum total delay (in milli-seconds) for all retry attempts. No further retry is made once the summed
     * delays have reached this value.
     */
    public long maxTotalTime = TimeUnit.MINUTES.toMillis(5);
    /**
     * Multiplier for the calculation of the next exponential backoff value.
     */
    public double multiplier = 1.5;
}
