/*
 * Deletes TvMediaMetadata rows by id: createQuery gives a one-placeholder DELETE, and bind fills
 * it from the entity's id, binding NULL when id is null, which matches no row since SQL equality
 * with NULL is never true.
 */
package app.resources5;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MetadataDeleteAdapter extends EntityDeletionOrUpdateAdapter {

    public MetadataDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `TvMediaMetadata` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object value) {
        ProgramEntity e = (ProgramEntity) value;
        if (e.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, e.id);
        }
    }
}
