package contextmenu;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Runs the action on a click, and ignores further clicks until the interval since the last
 * accepted one has passed, so a double tap does not run it twice.
 */
public final class ThrottledClickListener implements View.OnClickListener {
    public final long intervalMillis;
    public final Function0 action;
    private long lastClickAt;

    public ThrottledClickListener(long intervalMillis, Function0 action) {
        this.intervalMillis = intervalMillis;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickAt != 0L && now - lastClickAt < intervalMillis) {
            return;
        }
        lastClickAt = now;
        action.invoke();
    }
}
