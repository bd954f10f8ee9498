package app.retry;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * The attempt number is never read. Every delay comes from the shared RetryPolicy state, so calls
 * must arrive in retry order.
 */
public final class RetryDelayFunction implements Function<Integer, Observable<Long>> {
    public final RetryOperator policy;

    public RetryDelayFunction(RetryOperator policy) {
        this.policy = policy;
    }

    @Override
    public final Observable<Long> apply(Integer attempt) throws Exception {
        long delay;
        final RetryPolicy retryPolicy = policy.policy;

        // Allocate until the total elapsed time is reached.  In this case, we are unable to retry.
        if (retryPolicy.elapsedTime >= retryPolicy.maxTotalTime) {
            delay = -1L;
        }
        else {
            // The limit is checked before the delay is added, so the summed delays can pass
            // maxTotalTime by up to one delay.
            delay = retryPolicy.maxDelay;
            // Once lastDelay reaches maxDelay, every later retry waits exactly maxDelay, with no
            // jitter.
            if (retryPolicy.lastDelay < delay) {
                // The first retry uses initialDelay as is, without jitter. With the defaults the
                // first retry waits 500 ms, and the second waits 750 scaled into 600..900.
                if (retryPolicy.lastDelay < 0L) {
                    // Choose the lower delay (either the initial value, or the maximum value)
                    retryPolicy.lastDelay = Math.min(retryPolicy.initialDelay, delay);
                }
                else {
                    // Calculate the next interval
                    final double next = retryPolicy.lastDelay * retryPolicy.multiplier;
                    // Ensure the new value does not exceed the maximum delay
                    delay = (next <= delay) ? (long) next : delay;

                    double jitter = retryPolicy.jitter;

                    // Create a delay based on the specified jitter in the range 0...1
                    final double min = 1.0 - jitter; // 0.12 -> 0.88 / 0.25 -> 0.75
                    final double max = 1.0 + jitter; // 0.12 -> 1.12 / 0.25 -> 1.25

                    final double rangeSize = max - min;

                    // The factor is uniform in [1 - jitter, 1 + jitter). The jittered value
                    // becomes lastDelay, so the next step multiplies it and can go up to 20% over
                    // maxDelay.
                    jitter = min + (retryPolicy.random.nextDouble() * rangeSize);
                    retryPolicy.lastDelay = (long) (jitter * delay);
                }

                delay = retryPolicy.lastDelay;
            }

            // Increase the recorded total
            retryPolicy.elapsedTime += delay;
        }

        // If a -1L value was stored, this means we have no value to return.  The failure will
        // be through an error
        if (delay == -1L) {
            return Observable.error(new RetryTimeoutException());
        }
        else {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Scheduler scheduler = Schedulers.computation();
            Objects.requireNonNull(unit, "unit is null");
            Objects.requireNonNull(scheduler, "scheduler is null");
            // Negative delays are clamped to zero.
            return Observable.timer(Math.max(delay, 0L), unit, scheduler);
        }
    }

}
