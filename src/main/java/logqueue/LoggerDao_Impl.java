/*
 * Stores and reads queued data collection messages in the datacollection_message table through
 * Room. The constructor builds an insertion adapter and a deletion adapter that bind a QueueItem's
 * id, plus its payload for inserts. Each insert or delete call runs its whole list in one
 * transaction. get and observeAll share read, which maps rows ordered by id back to QueueItems.
 */
package logqueue;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.queue.QueueItem;
import kotlinx.coroutines.flow.Flow;

/**
 * The implementation of {@link LoggerDao} over the datacollection_message table, as Room generates
 * it: each write runs in a transaction, the flow re-queries when the table changes.
 */
public final class LoggerDao_Impl implements LoggerDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<QueueItem> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<QueueItem> deleteAdapter;

    public LoggerDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<QueueItem>(database) {
            @Override
            protected String createQuery() {
                // With OR ABORT, a row whose id already exists fails the statement, and the
                // exception then rolls back the whole batch in insert.
                return "INSERT OR ABORT INTO `datacollection_message` (`id`,`message`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, QueueItem item) {
                if (item.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, item.getId());
                }
                statement.bindString(2, item.getPayload());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<QueueItem>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `datacollection_message` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, QueueItem item) {
                // A null id binds NULL, and since id = NULL is never true in SQL, such an item
                // deletes no row.
                if (item.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, item.getId());
                }
            }
        };
    }

    @Override
    public void insert(List<QueueItem> items) {
        // Room throws here if this thread is inside a coroutine withTransaction block, which this
        // blocking transaction must not nest in.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(items);
            // Marked successful only after every item is written: if the second of three items
            // fails, endTransaction in finally rolls back the first, so none is stored.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(List<QueueItem> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<QueueItem> get() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM datacollection_message ORDER BY id", 0);
        try {
            return read(statement);
        } finally {
            // Returns the query to Room's pool even when reading throws.
            statement.release();
        }
    }

    @Override
    public Flow<List<QueueItem>> observeAll() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM datacollection_message ORDER BY id", 0);
        // Room reruns read each time its invalidation tracker reports a change to the table, so
        // collectors get the full ordered list again.
        return CoroutinesRoom.createFlow(database, false, new String[] {"datacollection_message"}, () -> read(statement));
    }

    private List<QueueItem> read(RoomSQLiteQuery statement) {
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Looked up by name, so the column order of SELECT * does not matter; a missing column
            // throws.
            int id = cursor.getColumnIndexOrThrow("id");
            int message = cursor.getColumnIndexOrThrow("message");
            List<QueueItem> items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // getLong would give 0 for NULL, so the isNull check keeps a missing id as null.
                items.add(new QueueItem(cursor.isNull(id) ? null : cursor.getLong(id), cursor.getString(message)));
            }
            return items;
        } finally {
            cursor.close();
        }
    }
}
