package app.dispatch;

import com.alrelio.diamondcore.npvr.model.Item;

import java.util.List;

import functions.Transform;
import sqlite.Statement;
import state.LoadState;

public final class EmptyListMapper
implements Transform {
    /**
     * Shared stateless instances, one per kind.
     */
    public static final EmptyListMapper ONE;
    public static final EmptyListMapper TWO;
    public static final EmptyListMapper ZERO;
    public final int kind;

    static {
        ZERO = new EmptyListMapper(0);
        ONE = new EmptyListMapper(1);
        TWO = new EmptyListMapper(2);
    }

    public EmptyListMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        // Kind 0 returns null, kind 1 executes the statement, and any other kind rewrites a
        // LoadState.
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                LoadState state = (LoadState) input;
                // Only a Success state with a non-null empty list is replaced. Other states and
                // null data pass through unchanged.
                if (state instanceof LoadState.Success) {
                    List list = (List) state.getData();
                    // An empty result is replaced by a single placeholder item
                    if (list != null && list.isEmpty()) {
                        state = new LoadState.Success<>(com.bumptech.glide.h_2.w(new Item(Item.Companion.Kind.EMPTY, null,
                                null, null, null, null, false, null, null, false, false, 0, null, null, null, null,
                                65534, null)));
                    }
                }
                return state;
            }
            return ((Statement) input).execute();
        }
        return null;
    }
}
