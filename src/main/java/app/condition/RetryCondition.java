package app.condition;

import java.net.SocketTimeoutException;

import io.reactivex.functions.Predicate;

/**
 * The errors a retry operator retries: socket timeouts.
 */
public final class RetryCondition implements Predicate<Throwable> {

    @Override
    public boolean test(Throwable throwable) {
        return throwable instanceof SocketTimeoutException;
    }
}
