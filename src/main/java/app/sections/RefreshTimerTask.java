/*
 * A timer task that, on each tick, launches a coroutine in the adapter's scope to refresh its
 * sections. The refresh therefore runs under that scope rather than directly on the timer's
 * thread.
 */
package app.sections;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import java.util.TimerTask;

public final class RefreshTimerTask extends TimerTask {
    public final SectionArrayObjectAdapter adapter;

    public RefreshTimerTask(final SectionArrayObjectAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        SectionArrayObjectAdapter adapter = this.adapter;
        CoroutineScope scope = adapter.coroutineScope;
        // With no scope set, the tick does nothing.
        if (scope != null) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshTimerOuterCoroutine(adapter, null));
        }

    }
}
