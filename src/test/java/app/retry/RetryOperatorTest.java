/*
 * Subscribes an Observable that fails on every subscription to retryWhen with
 * RetryOperator.RetryWithDelay, counting subscriptions in an AtomicInteger. The computation
 * scheduler is swapped for a TestScheduler, so the retry delays pass only when a test advances its
 * clock. tearDown restores the global RxJava hooks.
 */
package app.retry;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;

import app.error.CodedException;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Retries of the platform requests (app configuration, EPG, metadata). */
public class RetryOperatorTest {

    private final TestScheduler scheduler = new TestScheduler();

    @After
    public void tearDown() {
        // The scheduler handler is process-wide, so it is reset to keep it out of other tests.
        RxJavaPlugins.reset();
    }

    private TestObserver<Object> subscribe(Exception error, AtomicInteger calls) {
        // Installed before subscribing, so delays the operator schedules on the computation
        // scheduler run on the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        return Observable.defer(() -> {
            calls.incrementAndGet();
            return Observable.error(error);
        }).retryWhen(new RetryOperator.RetryWithDelay()).test();
    }

    @Test
    public void socketTimeoutsAreRetriedThreeTimesThenFailWithACode() {
        AtomicInteger calls = new AtomicInteger();
        TestObserver<Object> observer = subscribe(new SocketTimeoutException(), calls);

        // The first retry is due at 500 ms: at 499 ms there is still one call, and one more
        // millisecond brings the second.
        scheduler.advanceTimeBy(499, TimeUnit.MILLISECONDS);
        assertEquals(1, calls.get());
        scheduler.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertEquals(2, calls.get());
        scheduler.advanceTimeBy(10, TimeUnit.MINUTES);

        // Four calls means the first attempt plus three retries. After the last one the error
        // becomes a CodedException with code 2.
        assertEquals(4, calls.get());
        observer.assertError(e -> e instanceof CodedException && ((CodedException) e).code == 2);
    }

    @Test
    public void otherErrorsAreNotRetried() {
        AtomicInteger calls = new AtomicInteger();
        TestObserver<Object> observer = subscribe(new IOException("refused"), calls);
        scheduler.advanceTimeBy(10, TimeUnit.MINUTES);

        assertEquals(1, calls.get());
        // The IOException is not retried but arrives wrapped: the test checks its cause, not its
        // type.
        observer.assertError(e -> e.getCause() instanceof IOException);
    }
}
