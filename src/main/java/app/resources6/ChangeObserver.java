package app.resources6;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Function1 to a LiveData Observer; each emitted value, including null, is passed on.
 */
public final class ChangeObserver implements Observer {
    // Identifies which screen registered this observer; every variant forwards the value unchanged.
    public final int variant;
    public final Function1 callback;

    public ChangeObserver(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        callback.invoke(value);
    }
}
