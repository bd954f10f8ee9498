package app.ui2;

import androidx.leanback.widget.b_2;
import app.feed2.ItemIdProvider;

import static app.util.ViewHelpers.checkNotNullParam;

/**
 * A card action wrapper that exposes an item id.
 */
public final class WrappedAction extends b_2 implements ItemIdProvider {
    public final b_2 wrapped;
    public final long itemId;

    /**
     * itemId is fixed at -1 for every wrapper. The original action stays available through
     * wrapped.
     */
    public WrappedAction(b_2 action) {
        super(action.y, action.A, action.B, action.z);
        checkNotNullParam(action, "action");
        itemId = -1L;
        wrapped = action;
    }

    @Override
    public final long getItemId() {
        return itemId;
    }
}
