package app.card;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a LiveData observer to a plain function.
 */
public final class LiveDataObserver implements Observer {
    // Identifies the screen that registered this observer; every kind forwards the value the same way.
    public final int kind;
    public final Function1 function;

    @Override
    public final void onChanged(Object o) {
        // Every emitted value, null included, is passed straight through with no filtering or
        // de-duplication.
        this.function.invoke(o);
    }

    public LiveDataObserver(Function1 function1, int kind) {
        this.kind = kind;
        this.function = function1;
    }
}
