/*
 * Filter node keeping locations whose kind equals the given type exactly.
 */
package app.feed.ui;

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

public final class TypeFilter extends FeedFilters.FilterNode {
    public final String type;

    public TypeFilter(String type) {
        this.type = type;
    }

    @Override
    public boolean matches(FeedItemLocationAll location) {
        // A null type matches nothing, and a null kind never equals a type.
        if (this.type == null) {
            return false;
        }
        return this.type.equals(location.getKind());
    }
}
