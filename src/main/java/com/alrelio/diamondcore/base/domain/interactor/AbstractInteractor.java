/*
 * Runs an RxJava Observable supplied by a subclass and delivers its events back to the same
 * object, which is both the command and the observer. The constructor turns two integer codes into
 * schedulers. execute() then asks getObservable() for the stream, applies subscribeOn and
 * observeOn for whichever schedulers are non-null, and subscribes itself, returning itself as the
 * handle that cancels the work. An instance runs once: once it is disposed, execute() throws.
 * Static helpers check the current thread by its name.
 */
package com.alrelio.diamondcore.base.domain.interactor;

import androidx.annotation.Keep;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import io.reactivex.disposables.Disposable;

import app.command.Command;

import io.reactivex.observers.DisposableObserver;

import io.reactivex.schedulers.Schedulers;

@Keep
public abstract class AbstractInteractor<T> extends DisposableObserver<T> implements Command {
    private final Scheduler mSubscribeScheduler;
    private final Scheduler mObserveScheduler;
    private final String mTag;

    /**
     * Both codes go through getSchedulerFromType, so a code other than 0, 1 or 2 leaves that
     * scheduler null and execute() skips the matching operator.
     */
    public AbstractInteractor(int subscribeScheduler,
                              int observeScheduler,
                              String tag) {
        mSubscribeScheduler = getSchedulerFromType(subscribeScheduler);
        mObserveScheduler = getSchedulerFromType(observeScheduler);
        this.mTag = tag;
    }

    /**
     * These checks go by the current thread's name alone, and a mismatch throws AssertionError
     * rather than returning a result.
     */
    public static void assertNotThreadMain() {
        String name = Thread.currentThread().getName();
        if (name.equals("main")) {
            throw new AssertionError("In the Main thread.");
        }
    }

    public static void assertThreadComputation() {
        String name = Thread.currentThread().getName();
        if (!name.startsWith("RxComputationThreadPool")) {
            throw new AssertionError("Not in the Computation thread pool.");
        }
    }

    public static void assertThreadIo() {
        String name = Thread.currentThread().getName();
        if (!name.startsWith("RxCachedThreadScheduler")) {
            throw new AssertionError("Not in the IO thread pool.");
        }
    }

    /**
     * Guards execute(): a disposed instance is rejected with a RuntimeException before any
     * subscription is made.
     */
    private void checkDisposed() {
        if (this.isDisposed()) {
            throw new RuntimeException("Observer already disposed! You cannot reuse this interactor.");
        }
    }

    /**
     * Gives the current thread name in brackets, such as "[main]", when debug is true, and an
     * empty string otherwise.
     */
    public static String debugThread(boolean debug) {
        return debug
                ? ("[" + Thread.currentThread().getName() + "]")
                : "";
    }

    @Override
    public Disposable execute() {
        Observable<T> observable = getObservable();
        if (observable == null) {
            throw new NullPointerException(mTag + ": Observable is null");
        }
        checkDisposed();

        Scheduler subscribeScheduler = getSubscribeScheduler();
        if (subscribeScheduler != null) {
            observable = observable.subscribeOn(subscribeScheduler);
        }

        Scheduler observeScheduler = getObserveScheduler();
        if (observeScheduler != null) {
            observable = observable.observeOn(observeScheduler);
        }

        // Subscribing this object routes the scheduled stream's onNext, onError and onComplete to
        // the subclass, and the returned Disposable is this same observer.
        observable.subscribe(this);
        return this;
    }

    public abstract Observable<T> getObservable();

    public Scheduler getObserveScheduler() {
        return mObserveScheduler;
    }

    public Scheduler getSubscribeScheduler() {
        return mSubscribeScheduler;
    }

    // 0 = io, 1 = computation, 2 = main thread
    public Scheduler getSchedulerFromType(int type) {
        switch (type) {
            case 0:
                return Schedulers.io();
            case 1:
                return Schedulers.computation();
            case 2:
                return AndroidSchedulers.mainThread();
            default:
                return null;
        }
    }

    @Override
    public abstract void onComplete();

    @Override
    public abstract void onError(Throwable throwable);

    @Override
    public abstract void onNext(T t);
}
