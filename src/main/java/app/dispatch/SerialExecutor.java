package app.dispatch;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

// Runs the submitted tasks one after another on the wrapped executor.
public final class SerialExecutor
implements Executor {
    /**
     * The task currently handed to executor, or null when idle; execute starts the queue only
     * while this is null, so one task runs at a time.
     */
    public Runnable active;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final synchronized void execute(final Runnable command) {
        this.tasks.offer(new Runnable() {
            @Override
            public final void run() {
                try {
                    command.run();
                } finally {
                    // Runs in finally, so a task that throws still hands control to the next
                    // queued task.
                    SerialExecutor.this.scheduleNext();
                }
            }
        });
        if (this.active == null) {
            this.scheduleNext();
        }
    }

    public final synchronized void scheduleNext() {
        Runnable runnable = this.tasks.poll();
        this.active = runnable;
        // An empty queue leaves active null, so the next execute call starts the chain again.
        if (runnable != null) {
            this.executor.execute(this.active);
        }
    }
}
