/*
 * Leanback action that copies another action's id, labels and icon and keeps a reference to it. It
 * exposes an item id through ItemIdProvider.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import androidx.leanback.widget.Action;
import app.feed2.ItemIdProvider;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

/**
 * A card action wrapper that exposes an item id.
 */
public final class WrappedAction extends Action implements ItemIdProvider {
    public final Action wrapped;
    public final long itemId;

    public WrappedAction(Action action) {
        super(action.getId(), action.getLabel1(), action.getLabel2(), action.getIcon());
        checkNotNullParameter(action, "action");
        // Every instance reports -1 as its item id, whatever action it wraps.
        itemId = -1L;
        wrapped = action;
    }

    @Override
    public final long getItemId() {
        return itemId;
    }
}
