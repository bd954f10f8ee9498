package app.sections;

import coroutines.Builders;
import scopes.CardCoroutineScope;

import java.util.TimerTask;

public final class RefreshTimerTask extends TimerTask {
    public final SectionArrayObjectAdapter adapter;

    public RefreshTimerTask(final SectionArrayObjectAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * Runs on the Timer thread and only launches the refresh in the adapter's scope. Nothing runs
     * while that scope is null.
     */
    @Override
    public final void run() {
        SectionArrayObjectAdapter adapter = this.adapter;
        CardCoroutineScope scope = adapter.coroutineScope;
        if (scope != null) {
            Builders.launch(scope, null, 0, new RefreshTimerOuterCoroutine(adapter, null), 3);
        }

    }
}
