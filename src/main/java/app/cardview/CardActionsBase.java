package app.cardview;

import kotlin.jvm.internal.Intrinsics;

import androidx.leanback.widget.Row;
import androidx.leanback.widget.ObjectAdapter;


/**
 * Row subclass that is also required to define an interface for
 * handling a click on the action.
 */
public abstract class CardActionsBase extends Row {

    public CardActionsBase() {
        super(null);
    }

    public abstract void onActionClick(ItemsRow.ChangeListener listener);

    /**
     * Always throws: the call reports the unset property and throw null ends the method.
     * Subclasses must override it.
     */
    public ObjectAdapter getActionsAdapter() {
        // The actions adapter is never set on this base class
        Intrinsics.throwUninitializedPropertyAccessException("actionsAdapter");
        throw null;
    }

}
