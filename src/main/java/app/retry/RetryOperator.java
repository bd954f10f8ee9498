package app.retry;

import java.util.Objects;

import app.condition.RetryCondition;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Base class for the retry handlers. It holds the policy with the values for
 * handling the retry logic.
 */
public abstract class RetryOperator implements Function<Observable<? extends Throwable>, Observable<Long>> {
    /**
     * Maximum number of attempts at delays before failing, always 3. The total number of attempts allowed will be
     * one more than this value.
     */
    public final int maxRetries;
    public final RetryCondition retryIf;
    public final RetryPolicy policy;

    public RetryOperator(RetryPolicy policy, RetryCondition throwablePredicate) {
        this.policy = policy;
        this.maxRetries = 3;
        retryIf = throwablePredicate;
    }

    /**
     * Each instance owns a new RetryPolicy, so its backoff state and elapsed time are not shared
     * with other operators.
     */
    public static final class RetryWithDelay extends RetryOperator {
        public RetryWithDelay() {
            super(new RetryPolicy(), new RetryCondition());
        }

        @Override
        public final Observable<Long> apply(Observable<? extends Throwable> apiResult) throws Exception {
            // 3 retries plus the first call gives 4 attempts.
            final int attempts = maxRetries + 1;
            if (attempts < 0) throw new IllegalArgumentException("count >= 0 required but it was " + attempts);
            // Counts the attempts from 1 up to the number of allowed attempts.
            final Observable<Integer> counter;
            if (attempts == 0) {
                counter = Observable.empty();
            } else if (attempts == 1) {
                counter = Observable.just(1);
            } else {
                if ((long) 1 + (attempts - 1) > 2147483647L) {
                    throw new IllegalArgumentException("Integer overflow");
                }
                counter = Observable.range(1, attempts);
            }
            Objects.requireNonNull(apiResult);
            // RetryFilter pairs each error with an attempt number or fails the stream.
            // RetryDelayFunction then turns the number into a delay, so the filter must run before
            // the delay is computed.
            return Observable.zip(apiResult, counter, new RetryFilter(this)).flatMap(new RetryDelayFunction(this));
        }
    }
}
