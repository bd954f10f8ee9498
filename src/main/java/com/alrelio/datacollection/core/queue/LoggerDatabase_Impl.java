/*
 * Builds the Room open helper for a version-1 SQLite database that holds one table,
 * datacollection_message, with an autoincrement integer id and a non-null message text. The
 * delegate passed to RoomOpenHelper does four jobs. It creates that table plus a room_master_table
 * row holding the identity hash, and checks on open that the stored table still matches the
 * expected columns. On each open it records the handle, starts the invalidation tracker and runs
 * the registered callbacks. clearAllTables empties the table off the main thread, and getDao hands
 * out one lazily created LoggerDao_Impl per database instance.
 */
package com.alrelio.datacollection.core.queue;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import logqueue.LoggerDao;
import logqueue.LoggerDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class LoggerDatabase_Impl extends LoggerDatabase {
    /**
     * Volatile so a DAO published under the lock in getDao is visible to threads that read the
     * field without taking the lock.
     */
    public volatile LoggerDao_Impl _messageDao;

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                SupportSQLiteDatabase database = _db;
                // The columns created here must match the expected table info built in onValidateSchema();
                // changing one without the other makes the open-time check fail.
                database.execSQL("CREATE TABLE IF NOT EXISTS `datacollection_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `message` TEXT NOT NULL)");
                // The hash written into row 42 is the same string passed as the expected identity
                // hash after the delegate, so the two must stay equal or opening the database
                // fails Room's identity check.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b2025299c20de222d7f9278c7f2fcffb')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `datacollection_message`");
                // Each registered callback is only checked for null here: a null entry throws
                // NullPointerException, and no callback method runs when tables are dropped.
                if (LoggerDatabase_Impl.this.mCallbacks != null) {
                    int size = LoggerDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(LoggerDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                // As on drop, callbacks are only null-checked at creation; none of their methods
                // are called.
                if (LoggerDatabase_Impl.this.mCallbacks != null) {
                    int size = LoggerDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(LoggerDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored first, then the invalidation tracker is set up on it, then
                // each callback's onOpen runs in list order.
                LoggerDatabase_Impl.this.mDatabase = _db;
                LoggerDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (LoggerDatabase_Impl.this.mCallbacks != null) {
                    int size = LoggerDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        LoggerDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Column arguments are name, type, not-null flag, primary-key position, default
                // value and origin. Here id is nullable and is key column 1, while message is NOT
                // NULL and not part of the key. For example, a stored table whose message column
                // lacks NOT NULL differs in the flag, equals fails, and the result carries the
                // expected and found tables.
                HashMap<String, TableInfo.Column> _columnsDatacollectionMessage = new HashMap<>(2);
                _columnsDatacollectionMessage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsDatacollectionMessage.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDatacollectionMessage = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesDatacollectionMessage = new HashSet<>(0);
                TableInfo _infoDatacollectionMessage = new TableInfo("datacollection_message", _columnsDatacollectionMessage, _foreignKeysDatacollectionMessage, _indicesDatacollectionMessage);
                TableInfo _existingDatacollectionMessage = TableInfo.read(_db, "datacollection_message");
                if (!_infoDatacollectionMessage.equals(_existingDatacollectionMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "datacollection_message(com.alrelio.datacollection.core.queue.DbMessage).\n Expected:\n" + _infoDatacollectionMessage + "\n Found:\n" + _existingDatacollectionMessage);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {}

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any full-text-search sync triggers before migration steps run.
                DBUtil.dropFtsSyncTriggers(_db);
            }
        }, "b2025299c20de222d7f9278c7f2fcffb", "f28b2b26c5b977e139df42235a6b63db");
        // The context is checked only after the Room helper is built, so a null context throws
        // before the configured factory creates any SQLite helper.
        Context context = config.context;
        String name = config.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration helperConfig = new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false);
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread, because the delete, checkpoint and vacuum below
        // block on disk work.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // The delete is committed only if setTransactionSuccessful is reached; an exception
            // from execSQL leaves the rows in place.
            beginTransaction();
            db.execSQL("DELETE FROM `datacollection_message`");
            setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction even when the delete throws, then forces a
            // full WAL checkpoint; the cursor is closed at once because only the side effect is
            // wanted.
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so when the caller holds an outer
            // transaction the file is not compacted.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // Only datacollection_message is tracked for changes; the two empty maps mean no shadow
        // tables and no views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "datacollection_message");
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // LoggerDao is listed with an empty list, meaning it needs no type converters.
        _typeConvertersMap.put(LoggerDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final LoggerDao getDao() {
        // Fast path without locking; the second null check inside the lock keeps two racing
        // threads from each creating a DAO.
        if (this._messageDao != null) {
            return this._messageDao;
        }
        synchronized (this) {
            if (this._messageDao == null) {
                this._messageDao = new LoggerDao_Impl(this);
            }
            return this._messageDao;
        }
    }
}
