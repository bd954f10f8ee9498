/*
 * Sets up and checks the SQLite schema of a Room database holding one table of media metadata, and
 * hands out its data access objects. createOpenHelper wraps a RoomOpenHelper delegate in the open
 * helper built by the configured factory. That delegate creates, drops, opens and validates the
 * table, and passes each lifecycle event on to the RoomDatabase callbacks registered on the
 * builder. The invalidation tracker watches the same table, and clearAllTables empties it. Each
 * DAO getter builds its object on first use and keeps it for this database instance.
 */
package com.alrelio.tv;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.resources5.MediaDao;
import app.resources5.MediaMetadataDao;
import app.resources5.MediaMetadataDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The implementation of {@link TvMediaDatabase} that Room.databaseBuilder loads by name: version 1,
 * one table, TvMediaMetadata, whose columns follow ProgramEntity and MediaMetadataDaoImpl.
 */
public final class TvMediaDatabase_Impl extends TvMediaDatabase {
    /**
     * The columns here must agree with the TableInfo built in onValidateSchema (name, type and NOT
     * NULL), or every open fails validation. `id` is the only key column; the other NOT NULL
     * columns are artAspectRatio, hidden, watchNext and programType.
     */
    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `TvMediaMetadata` (`id` TEXT NOT NULL, `collectionId` TEXT, `title` TEXT, `searchableTitle` TEXT, `author` TEXT, `year` INTEGER, `playbackDurationMillis` INTEGER, `playbackPositionMillis` INTEGER, `ratings` TEXT, `genres` TEXT, `description` TEXT, `trackNumber` INTEGER, `artUri` TEXT, `trailerUri` TEXT, `channelName` TEXT, `channelLogoUri` TEXT, `artAspectRatio` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `watchNext` INTEGER NOT NULL, `programType` INTEGER NOT NULL, `locationChannelId` TEXT, `locationKind` TEXT, `offerPrice` TEXT, `startingPrice` TEXT, PRIMARY KEY(`id`))";

    /**
     * Volatile so that the double-checked initialisation in the getters publishes a fully built
     * DAO to other threads.
     */
    private volatile MediaMetadataDao programDao;
    private volatile MediaDao mediaDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate carries the schema version. The identity hash given after it must equal the
        // one written into room_master_table below, because RoomOpenHelper compares the two when
        // it opens an existing file.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_TABLE);
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 is the single row that holds the schema's identity hash; INSERT OR
                // REPLACE keeps it at one row however often the tables are created.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ea4e3c2b6c712d2de657b4708a7640b7')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only this table is dropped. The callbacks then hear of the destructive
                // migration, since all stored metadata is gone at this point.
                db.execSQL("DROP TABLE IF EXISTS `TvMediaMetadata`");
                // mCallbacks stays null when the builder was given no callbacks, hence the check
                // before each loop.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the invalidation tracker starts and before the callbacks
                // run, so both already see the open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Capacity 24 matches the 24 columns of CREATE_TABLE.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(24);
                // The boolean is the NOT NULL flag and the number is the primary-key position.
                // Only id has 1; 0 marks a column outside the key.
                columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("collectionId", new TableInfo.Column("collectionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("searchableTitle", new TableInfo.Column("searchableTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("year", new TableInfo.Column("year", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("playbackDurationMillis", new TableInfo.Column("playbackDurationMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("playbackPositionMillis", new TableInfo.Column("playbackPositionMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("ratings", new TableInfo.Column("ratings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("trackNumber", new TableInfo.Column("trackNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("artUri", new TableInfo.Column("artUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("trailerUri", new TableInfo.Column("trailerUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("channelName", new TableInfo.Column("channelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("channelLogoUri", new TableInfo.Column("channelLogoUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("artAspectRatio", new TableInfo.Column("artAspectRatio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("watchNext", new TableInfo.Column("watchNext", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("programType", new TableInfo.Column("programType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("locationChannelId", new TableInfo.Column("locationChannelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("locationKind", new TableInfo.Column("locationKind", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("offerPrice", new TableInfo.Column("offerPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("startingPrice", new TableInfo.Column("startingPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys and no indices are expected, so a file that has either fails the
                // comparison.
                TableInfo expected = new TableInfo("TvMediaMetadata", columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo existing = TableInfo.read(db, "TvMediaMetadata");
                // Any difference fails validation, such as a missing column, a changed type or a
                // changed nullability. RoomOpenHelper then refuses to open the database and
                // reports this text, which holds both table descriptions.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "TvMediaMetadata(app.resources5.ProgramEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ea4e3c2b6c712d2de657b4708a7640b7");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openHelper).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty; writes to TvMediaMetadata are what notify
        // observers.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "TvMediaMetadata");
    }

    @Override
    public void clearAllTables() {
        // The deletes, the checkpoint and VACUUM all block, so this must run off the main thread.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // endTransaction in the finally block commits only when setTransactionSuccessful was
            // reached; otherwise the DELETE is rolled back.
            beginTransaction();
            db.execSQL("DELETE FROM `TvMediaMetadata`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint moves the write-ahead log into the main file. VACUUM runs only
            // outside a transaction, because SQLite rejects it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public MediaMetadataDao getProgramDao() {
        // The unlocked read skips the lock after the first call. The second check under the lock
        // stops two threads from each creating a DAO.
        if (programDao == null) {
            synchronized (this) {
                if (programDao == null) {
                    programDao = new MediaMetadataDaoImpl(this);
                }
            }
        }
        return programDao;
    }

    @Override
    public MediaDao getMediaDao() {
        // Same lazy pattern as getProgramDao, locking the same monitor.
        if (mediaDao == null) {
            synchronized (this) {
                if (mediaDao == null) {
                    mediaDao = new MediaDao() {
                    };
                }
            }
        }
        return mediaDao;
    }
}
