/*
 * Value object holding a search query, possibly null, with equality and hashing based on the query
 * text.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class SearchQueryEvent {
    public final String query;

    public SearchQueryEvent(String query) {
        this.query = query;
    }

    @Override
    public String toString() {
        return "SearchQueryEvent(query=" + this.query + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchQueryEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.query, ((SearchQueryEvent) other).query);
    }

    @Override
    public int hashCode() {
        String str = this.query;
        // A null query hashes to 0, consistent with equals treating two null queries as equal.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }
}
