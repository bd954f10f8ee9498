package app.cardview;

import androidx.leanback.widget.g1_2;
import androidx.leanback.widget.m0_2;

import app.util.ViewHelpers;

/**
 * Row subclass that is also required to define an interface for
 * handling a click on the action.
 */
public abstract class CardActionsBase extends g1_2 {

    public CardActionsBase() {
        super(null);
    }

    public abstract void onActionClick(ItemsRow.ChangeListener listener);

    /**
     * Always throws: the call reports the unset property and throw null ends the method.
     * Subclasses must override it.
     */
    public m0_2 getActionsAdapter() {
        // The actions adapter is never set on this base class
        ViewHelpers.throwUninitializedProperty("actionsAdapter");
        throw null;
    }

}
