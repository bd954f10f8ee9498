/*
 * Mutable holder for one Cursor; neither constructor sets it, so it starts null.
 */
package dynamite;

import android.database.Cursor;

import checks.Preconditions;

public final class CursorHolder {

    public Cursor cursor;

    public CursorHolder() {
    }

    public CursorHolder(final Preconditions preconditions) {
    }
}
