/*
 * Keeps one lazily created dispatcher whose helper receives the work: post enqueues on it, the
 * static mainExecutor forwards to its ioExecutor, and isOnMainThread checks whether the caller
 * runs on the main looper's thread.
 */
package app.core;

import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.Executor;

import scheduling.TaskScheduler;

public final class MainThreadDispatcher
extends TaskScheduler {
    /**
     * Volatile so that a thread which sees a non-null value outside the lock also sees a fully
     * constructed dispatcher.
     */
    public static volatile MainThreadDispatcher instance;
    public static final Executor mainExecutor;
    public Helper defaultHelper;
    public Helper helper;

    static {
        mainExecutor = new Executor(){

            @Override
            public final void execute(Runnable runnable) {
                // The instance is looked up on every call, so each task goes to whatever helper is
                // set at that moment.
                MainThreadDispatcher.getInstance().helper.ioExecutor.execute(runnable);
            }
        };
    }

    public MainThreadDispatcher() {
        this.helper = this.defaultHelper = new Helper();
    }

    public static MainThreadDispatcher getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadDispatcher.class) {
            if (instance == null) {
                instance = new MainThreadDispatcher();
            }
        }
        return instance;
    }

    public final boolean isOnMainThread() {
        Objects.requireNonNull(this.helper);
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public final void post(Runnable runnable) {
        this.helper.enqueue(runnable);
    }

}
