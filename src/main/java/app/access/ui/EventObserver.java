/*
 * Adapts a LiveData stream of one-shot Events to a plain handler. onChanged unwraps each event and
 * calls the handler only on its first delivery.
 */
package app.access.ui;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EventObserver<T> implements Observer<Event<? extends T>> {
    public final Function1<T, Unit> handler;

    public EventObserver(Function1<? super T, Unit> function1) {
        this.handler = (Function1<T, Unit>) function1;
    }

    @Override
    public final void onChanged(Event<? extends T> event) {
        T content;
        // Null events, events already handled and events with null content all skip the handler.
        if (event != null && (content = event.getContentIfNotHandled()) != null) {
            this.handler.invoke(content);
        }
    }
}
