/*
 * Observer callback that navigates the owning fragment using the directions carried in an Event.
 */
package app.lorrelio;

import androidx.navigation.NavDirections;

import app.ui2.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultObserverLambda extends Lambda implements Function1 {
    public final SelectableItemsFragment owner;

    @Override
    public final Object invoke(Object value) {
        Event event = (Event) value;
        
        if (event!=null) {
            // Navigation happens only when getContentIfNotHandled returns directions. A null event
            // or null content leaves the fragment where it is.
            NavDirections action = (NavDirections) event.getContentIfNotHandled();
            if (action!=null) {
                androidx.navigation.fragment.NavHostFragment.findNavController(owner).navigate(action);
            }
        }
        return Unit.INSTANCE;
    }

    public ResultObserverLambda(SelectableItemsFragment selectableItemsFragment) {
        super(1);
        this.owner = selectableItemsFragment;
    }
}
