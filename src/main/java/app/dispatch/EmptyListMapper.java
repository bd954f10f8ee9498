package app.dispatch;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrelio.diamondcore.npvr.model.Item;
import com.alrelio.diamondcore.npvr.model.Item.Companion.Kind;

import java.util.Collections;
import java.util.List;

import app.result2.Resource;

public final class EmptyListMapper
implements Function<Object, Object> {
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

    /**
     * The mapper that puts a placeholder row in an empty successful list (kind 2), typed for the
     * LiveData it maps.
     */
    @SuppressWarnings("unchecked")
    public static <T> Function<T, T> emptyListPlaceholder() {
        return (Function<T, T>) (Function<?, ?>) TWO;
    }

    @Override
    public final Object apply(Object input) {
        // Kind 0 returns null, kind 1 executes the statement, and any other kind rewrites a
        // Resource.
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                Resource state = (Resource) input;
                // Only a Success state with a non-null empty list is replaced. Other states and
                // null data pass through unchanged.
                if (state instanceof Resource.Success) {
                    List list = (List) ((Resource.Success) state).getData();
                    // An empty result is replaced by a single placeholder item
                    if (list != null && list.isEmpty()) {
                        state = new Resource.Success<>(Collections.singletonList(new Item(Kind.EMPTY, null,
                                null, 0, 0, 0L, false, null, null, false, false, 0, null, null, null, null)));
                    }
                }
                return state;
            }
            return ((SupportSQLiteStatement) input).executeUpdateDelete();
        }
        return null;
    }
}
