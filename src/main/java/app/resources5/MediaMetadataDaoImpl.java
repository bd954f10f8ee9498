/*
 * Stores and loads ProgramEntity objects as rows of the TvMediaMetadata SQLite table through Room.
 * Writes go through three adapters: an insert adapter and an update adapter built here as
 * anonymous classes, and the separate MetadataDeleteAdapter. Each public write method wraps its
 * adapter call in its own transaction. The three reads run a pooled RoomSQLiteQuery, map each
 * cursor row back into a ProgramEntity column by column, then close the cursor and release the
 * query. Both bind methods and all readers share one converter instance, so list and Uri fields
 * are written and read back by the same conversion.
 */
package app.resources5;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DAO implementation for {@link ProgramEntity}.
 *
 * <p>Uses {@link Pair2} to convert the list and Uri fields to and from
 * SQLite TEXT columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaMetadataDaoImpl implements MediaMetadataDao {

    // Every public method runs against this database, and each adapter is built with it, so
    // adapter statements run on the same connection and inside the transaction the method opens.
    public final RoomDatabase database;
    // Its bind casts each value to ProgramEntity, so passing any other object type fails with a
    // ClassCastException while binding.
    public final EntityInsertionAdapter insertAdapter;
    // Binds only the id, so a delete matches on id alone and ignores every other field of the
    // entity passed in.
    public final MetadataDeleteAdapter deleteAdapter;
    // Writes all 24 columns of the row whose id equals the entity's id, using a 25th parameter for
    // the WHERE clause.
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    // The same instance turns lists and Uris into TEXT in both bind methods and turns that TEXT
    // back in all three readers. Changing one direction without the other would leave rows already
    // stored unreadable as the same values.
    public final Pair2 converters = new Pair2();

    public MediaMetadataDaoImpl(RoomDatabase database) {

        this.database = database;
        // The anonymous adapter pairs createQuery with bind. Placeholder positions in the SQL and
        // index arguments in bind must line up one to one.
        this.insertAdapter = new EntityInsertionAdapter(database) {

            @Override
            public String createQuery() {
                // OR REPLACE makes SQLite delete any existing row that conflicts on a uniqueness
                // constraint before inserting, so writing an entity whose id is already stored
                // overwrites that row instead of failing. The 24 column names fix the parameter
                // positions that bind below fills, 1 through 24.
                return "INSERT OR REPLACE INTO `TvMediaMetadata` "
                        + "(`id`,`collectionId`,`title`,`searchableTitle`,"
                        + "`author`,`year`,`playbackDurationMillis`,"
                        + "`playbackPositionMillis`,`ratings`,`genres`,"
                        + "`description`,`trackNumber`,`artUri`,`trailerUri`,"
                        + "`channelName`,`channelLogoUri`,`artAspectRatio`,"
                        + "`hidden`,`watchNext`,`programType`,`locationChannelId`,`locationKind`,`offerPrice`,`startingPrice`) "
                        + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                // Same cast as in the update adapter; the adapter is untyped, so the cast is where
                // the entity type is enforced.
                ProgramEntity e = (ProgramEntity) value;
                // Each nullable reference field follows the same pattern: NULL when the Java value
                // is null, otherwise the string itself. Positions follow the column list of the
                // INSERT statement.
                if (e.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, e.id);
                }
                if (e.collectionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, e.collectionId);
                }
                if (e.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, e.title);
                }
                if (e.searchableTitle == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, e.searchableTitle);
                }
                if (e.author == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, e.author);
                }
                // The null test must come before binding, because auto-unboxing a null Integer
                // would throw a NullPointerException. A present value is widened to long, for
                // example 1999 is bound as 1999L.
                if (e.year == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, e.year);
                }
                if (e.playbackDurationMillis == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, e.playbackDurationMillis);
                }
                if (e.playbackPositionMillis == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, e.playbackPositionMillis);
                }
                // The converter's result is what gets tested for null, not the list itself. So
                // whatever listToString returns for a given list, null or text, decides between a
                // NULL column and a TEXT value.
                String ratings = converters.listToString(e.ratings);
                if (ratings == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, ratings);
                }
                String genres = converters.listToString(e.genres);
                if (genres == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, genres);
                }
                if (e.description == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, e.description);
                }
                if (e.trackNumber == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, e.trackNumber);
                }
                // All three Uri fields go through uriToString and are null-checked on the
                // converted string, the same way as the list fields.
                String artUri = converters.uriToString(e.artUri);
                if (artUri == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, artUri);
                }
                String trailerUri = converters.uriToString(e.trailerUri);
                if (trailerUri == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, trailerUri);
                }
                if (e.channelName == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, e.channelName);
                }
                String channelLogoUri = converters.uriToString(e.channelLogoUri);
                if (channelLogoUri == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, channelLogoUri);
                }
                // artAspectRatio and programType are primitive ints with no null branch, so these
                // columns always receive a number from this adapter.
                statement.bindLong(17, e.artAspectRatio);
                // Booleans are stored as integers 1 and 0. The readers treat any nonzero value as
                // true, so true becomes 1 when written and comes back as true.
                statement.bindLong(18, e.hidden ? 1L : 0L);
                statement.bindLong(19, e.watchNext ? 1L : 0L);
                statement.bindLong(20, e.programType);
                if (e.locationChannelId == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, e.locationChannelId);
                }
                if (e.locationKind == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, e.locationKind);
                }
                if (e.offerPrice == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, e.offerPrice);
                }
                // Position 24 is the last placeholder. Adding a column means changing this SQL and
                // bind, the update adapter's SQL and bind (whose WHERE index then moves past 25),
                // and the index lookups and constructor calls in all three readers.
                if (e.startingPrice == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, e.startingPrice);
                }
            }
        };
        // Deletion is kept in its own adapter class, built on the same database so it shares the
        // transaction opened by delete.
        this.deleteAdapter = new MetadataDeleteAdapter(database);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation cancel this statement's changes and raise
                // an error, while earlier work in the enclosing transaction stays pending. The SET
                // list repeats the insert column order, and the WHERE id = ? adds a 25th
                // placeholder. A row with no matching id is left untouched, and no error is
                // raised.
                return "UPDATE OR ABORT `TvMediaMetadata` SET "
                        + "`id` = ?,`collectionId` = ?,`title` = ?,"
                        + "`searchableTitle` = ?,`author` = ?,`year` = ?,"
                        + "`playbackDurationMillis` = ?,`playbackPositionMillis` = ?,"
                        + "`ratings` = ?,`genres` = ?,`description` = ?,"
                        + "`trackNumber` = ?,`artUri` = ?,`trailerUri` = ?,"
                        + "`channelName` = ?,`channelLogoUri` = ?,"
                        + "`artAspectRatio` = ?,`hidden` = ?,`watchNext` = ?,"
                        + "`programType` = ?,`locationChannelId` = ?,`locationKind` = ?,`offerPrice` = ?,`startingPrice` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                // Positions 1 to 24 are bound exactly as the insert adapter binds them. Only
                // position 25, the WHERE id, is extra.
                ProgramEntity e = (ProgramEntity) value;
                if (e.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, e.id);
                }
                if (e.collectionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, e.collectionId);
                }
                if (e.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, e.title);
                }
                if (e.searchableTitle == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, e.searchableTitle);
                }
                if (e.author == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, e.author);
                }
                if (e.year == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, e.year);
                }
                if (e.playbackDurationMillis == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, e.playbackDurationMillis);
                }
                if (e.playbackPositionMillis == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, e.playbackPositionMillis);
                }
                String ratings = converters.listToString(e.ratings);
                if (ratings == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, ratings);
                }
                String genres = converters.listToString(e.genres);
                if (genres == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, genres);
                }
                if (e.description == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, e.description);
                }
                if (e.trackNumber == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, e.trackNumber);
                }
                String artUri = converters.uriToString(e.artUri);
                if (artUri == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, artUri);
                }
                String trailerUri = converters.uriToString(e.trailerUri);
                if (trailerUri == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, trailerUri);
                }
                if (e.channelName == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, e.channelName);
                }
                String channelLogoUri = converters.uriToString(e.channelLogoUri);
                if (channelLogoUri == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, channelLogoUri);
                }
                // The numeric and boolean fields are bound the same way as for insert, so an
                // updated row reads back identically to a freshly inserted one.
                statement.bindLong(17, e.artAspectRatio);
                statement.bindLong(18, e.hidden ? 1L : 0L);
                statement.bindLong(19, e.watchNext ? 1L : 0L);
                statement.bindLong(20, e.programType);
                if (e.locationChannelId == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, e.locationChannelId);
                }
                if (e.locationKind == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, e.locationKind);
                }
                if (e.offerPrice == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, e.offerPrice);
                }
                if (e.startingPrice == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, e.startingPrice);
                }
                // The WHERE parameter gets the same id as position 1, so the row keeps its key. A
                // null id binds NULL, and since id = NULL is never true in SQL, no row is updated.
                if (e.id == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, e.id);
                }
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void insert(ProgramEntity... items) {

        // Room throws here if this blocking call is made from inside a suspending transaction. The
        // check runs before beginTransaction, so nothing has been opened when it fails.
        this.database.assertNotSuspendingTransaction();

        // All entities of one call share this transaction. Either every row is written, or, if any
        // bind or execute throws, none is.
        this.database.beginTransaction();

        try {

            // The adapter binds and executes each element in array order, and an empty array
            // writes nothing. Because of OR REPLACE, two entities with the same id in one call
            // leave only the later one stored. For example, A with id x followed by B with id x
            // leaves row x holding B.
            this.insertAdapter.insert(items);

            // Reached only if the insert returned normally. An exception skips this mark, and the
            // endTransaction below then rolls everything back.
            this.database.setTransactionSuccessful();

        } finally {

            // Runs in finally, so the transaction is always closed. Its work is committed only if
            // it was marked successful.
            this.database.endTransaction();

        }
    }

    @Override
    public void update(ProgramEntity item) {

        // Performs the same not-in-suspending-transaction check as insert, before any transaction
        // starts.
        this.database.assertNotSuspendingTransaction();

        this.database.beginTransaction();

        try {

            // handle returns the number of affected rows, but the count is dropped here, so
            // callers cannot tell whether an entity with this id existed.
            this.updateAdapter.handle(item);

            this.database.setTransactionSuccessful();

        } finally {

            // Ends the transaction whether or not the update threw, rolling back if
            // setTransactionSuccessful was not reached.
            this.database.endTransaction();

        }
    }

    @Override
    public void delete(ProgramEntity item) {

        this.database.assertNotSuspendingTransaction();

        this.database.beginTransaction();

        try {

            // Deleting an id that is not stored affects zero rows and raises no error. The
            // returned count is dropped here as in update.
            this.deleteAdapter.handle(item);

            this.database.setTransactionSuccessful();

        } finally {

            this.database.endTransaction();

        }
    }

    @Override
    public ProgramEntity getById(String id) {

        // acquire takes a query object from Room's pool, sized for one argument, and it must be
        // handed back with release. The lower-case table name still refers to TvMediaMetadata
        // because SQLite table names are case-insensitive. LIMIT 1 stops the scan at the first
        // match.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM tvmediametadata WHERE id = ? LIMIT 1", 1);

        // Fills the single placeholder with the requested id as text.
        _statement.bindString(1, id);

        this.database.assertNotSuspendingTransaction();

        // The cursor holds database resources until it is closed, which is why all reading happens
        // inside the try whose finally closes it.
        Cursor _cursor = DBUtil.query(this.database, _statement, false);

        try {

            // Indices are looked up by column name once, before any row is read. SELECT * column
            // order therefore does not matter, but a missing column makes getColumnIndexOrThrow
            // throw IllegalArgumentException before anything is returned.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfSearchableTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "searchableTitle");
            int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            int _cursorIndexOfPlaybackDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDurationMillis");
            int _cursorIndexOfPlaybackPositionMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPositionMillis");
            int _cursorIndexOfRatings = CursorUtil.getColumnIndexOrThrow(_cursor, "ratings");
            int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "trackNumber");
            int _cursorIndexOfArtUri = CursorUtil.getColumnIndexOrThrow(_cursor, "artUri");
            int _cursorIndexOfTrailerUri = CursorUtil.getColumnIndexOrThrow(_cursor, "trailerUri");
            int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
            int _cursorIndexOfChannelLogoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "channelLogoUri");
            int _cursorIndexOfArtAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "artAspectRatio");
            int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
            int _cursorIndexOfWatchNext = CursorUtil.getColumnIndexOrThrow(_cursor, "watchNext");
            int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
            int _cursorIndexOfLocationChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationChannelId");
            int _cursorIndexOfLocationKind = CursorUtil.getColumnIndexOrThrow(_cursor, "locationKind");
            int _cursorIndexOfOfferPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "offerPrice");
            int _cursorIndexOfStartingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "startingPrice");
            // Stays null when no row matches, and that null is what the caller receives.
            ProgramEntity _result = null;

            // moveToFirst returns false on an empty cursor, so an unknown id skips the mapping and
            // the method returns null.
            if (_cursor.moveToFirst()) {

                final String _tmpId;
                // isNull is checked before each read so that SQL NULL becomes Java null. For the
                // Integer and Long fields, this keeps a stored NULL distinct from a stored 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpCollectionId;
                if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                    _tmpCollectionId = null;
                } else {
                    _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpSearchableTitle;
                if (_cursor.isNull(_cursorIndexOfSearchableTitle)) {
                    _tmpSearchableTitle = null;
                } else {
                    _tmpSearchableTitle = _cursor.getString(_cursorIndexOfSearchableTitle);
                }
                final String _tmpAuthor;
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                }
                // year and trackNumber are read with getInt into Integer, while the two
                // millisecond fields are read with getLong into Long.
                final Integer _tmpYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                    _tmpYear = null;
                } else {
                    _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                }
                final Long _tmpPlaybackDurationMillis;
                if (_cursor.isNull(_cursorIndexOfPlaybackDurationMillis)) {
                    _tmpPlaybackDurationMillis = null;
                } else {
                    _tmpPlaybackDurationMillis = _cursor.getLong(_cursorIndexOfPlaybackDurationMillis);
                }
                final Long _tmpPlaybackPositionMillis;
                if (_cursor.isNull(_cursorIndexOfPlaybackPositionMillis)) {
                    _tmpPlaybackPositionMillis = null;
                } else {
                    _tmpPlaybackPositionMillis = _cursor.getLong(_cursorIndexOfPlaybackPositionMillis);
                }
                // The raw TEXT, or null, is handed to stringToList unchanged, so the converter
                // decides what a NULL ratings column becomes in the entity.
                final String _tmpRatingsRaw;
                if (_cursor.isNull(_cursorIndexOfRatings)) {
                    _tmpRatingsRaw = null;
                } else {
                    _tmpRatingsRaw = _cursor.getString(_cursorIndexOfRatings);
                }
                final java.util.List<String> _tmpRatings = this.converters.stringToList(_tmpRatingsRaw);
                final String _tmpGenresRaw;
                if (_cursor.isNull(_cursorIndexOfGenres)) {
                    _tmpGenresRaw = null;
                } else {
                    _tmpGenresRaw = _cursor.getString(_cursorIndexOfGenres);
                }
                final java.util.List<String> _tmpGenres = this.converters.stringToList(_tmpGenresRaw);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final Integer _tmpTrackNumber;
                if (_cursor.isNull(_cursorIndexOfTrackNumber)) {
                    _tmpTrackNumber = null;
                } else {
                    _tmpTrackNumber = _cursor.getInt(_cursorIndexOfTrackNumber);
                }
                final String _tmpArtUriStr;
                if (_cursor.isNull(_cursorIndexOfArtUri)) {
                    _tmpArtUriStr = null;
                } else {
                    _tmpArtUriStr = _cursor.getString(_cursorIndexOfArtUri);
                }
                // Each Uri column is read as a string first and then converted. A null string is
                // passed to the converter as well, not handled here.
                final android.net.Uri _tmpArtUri = this.converters.stringToUri(_tmpArtUriStr);
                final String _tmpTrailerUriStr;
                if (_cursor.isNull(_cursorIndexOfTrailerUri)) {
                    _tmpTrailerUriStr = null;
                } else {
                    _tmpTrailerUriStr = _cursor.getString(_cursorIndexOfTrailerUri);
                }
                final android.net.Uri _tmpTrailerUri = this.converters.stringToUri(_tmpTrailerUriStr);
                final String _tmpChannelName;
                if (_cursor.isNull(_cursorIndexOfChannelName)) {
                    _tmpChannelName = null;
                } else {
                    _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
                }
                final String _tmpChannelLogoUriStr;
                if (_cursor.isNull(_cursorIndexOfChannelLogoUri)) {
                    _tmpChannelLogoUriStr = null;
                } else {
                    _tmpChannelLogoUriStr = _cursor.getString(_cursorIndexOfChannelLogoUri);
                }
                final android.net.Uri _tmpChannelLogoUri = this.converters.stringToUri(_tmpChannelLogoUriStr);
                // Read without an isNull check, matching the insert side, which always binds a
                // number to this column.
                final int _tmpArtAspectRatio = _cursor.getInt(_cursorIndexOfArtAspectRatio);
                final boolean _tmpHidden;
                // Nonzero means true: a stored 1 reads as true and a stored 0 as false.
                final int _tmp = _cursor.getInt(_cursorIndexOfHidden);
                _tmpHidden = _tmp != 0;
                final boolean _tmpWatchNext;
                final int _tmp_1 = _cursor.getInt(_cursorIndexOfWatchNext);
                _tmpWatchNext = _tmp_1 != 0;
                final int _tmpProgramType = _cursor.getInt(_cursorIndexOfProgramType);
                final String _tmpLocationChannelId;
                if (_cursor.isNull(_cursorIndexOfLocationChannelId)) {
                    _tmpLocationChannelId = null;
                } else {
                    _tmpLocationChannelId = _cursor.getString(_cursorIndexOfLocationChannelId);
                }
                final String _tmpLocationKind;
                if (_cursor.isNull(_cursorIndexOfLocationKind)) {
                    _tmpLocationKind = null;
                } else {
                    _tmpLocationKind = _cursor.getString(_cursorIndexOfLocationKind);
                }
                final String _tmpOfferPrice;
                if (_cursor.isNull(_cursorIndexOfOfferPrice)) {
                    _tmpOfferPrice = null;
                } else {
                    _tmpOfferPrice = _cursor.getString(_cursorIndexOfOfferPrice);
                }
                final String _tmpStartingPrice;
                if (_cursor.isNull(_cursorIndexOfStartingPrice)) {
                    _tmpStartingPrice = null;
                } else {
                    _tmpStartingPrice = _cursor.getString(_cursorIndexOfStartingPrice);
                }
                // The arguments must follow the ProgramEntity constructor's parameter order, which
                // here matches the table's column order. Swapping two String arguments would
                // compile and silently misplace values.
                _result = new ProgramEntity(_tmpId, _tmpCollectionId, _tmpTitle, _tmpSearchableTitle,
                        _tmpAuthor, _tmpYear, _tmpPlaybackDurationMillis, _tmpPlaybackPositionMillis,
                        _tmpRatings, _tmpGenres, _tmpDescription, _tmpTrackNumber, _tmpArtUri,
                        _tmpTrailerUri, _tmpChannelName, _tmpChannelLogoUri, _tmpArtAspectRatio,
                        _tmpHidden, _tmpWatchNext, _tmpProgramType, _tmpLocationChannelId, _tmpLocationKind, _tmpOfferPrice, _tmpStartingPrice);
            }
            // Returning from inside try still runs the finally block before the caller gets the
            // entity.
            return _result;
        } finally {
            // The cursor is closed before the query is released. After release the pooled object
            // may be reused, so it must not be touched again.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ProgramEntity> getAll() {

        // Zero arguments, because this query has no placeholders.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM tvmediametadata", 0);

        // Same guard as the other methods, placed after the query is acquired and before it runs.
        this.database.assertNotSuspendingTransaction();

        Cursor _cursor = DBUtil.query(this.database, _statement, false);

        try {

            // Same name-to-index lookup as getById, done once so the per-row loop below only uses
            // integer indices.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfSearchableTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "searchableTitle");
            int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            int _cursorIndexOfPlaybackDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDurationMillis");
            int _cursorIndexOfPlaybackPositionMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPositionMillis");
            int _cursorIndexOfRatings = CursorUtil.getColumnIndexOrThrow(_cursor, "ratings");
            int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "trackNumber");
            int _cursorIndexOfArtUri = CursorUtil.getColumnIndexOrThrow(_cursor, "artUri");
            int _cursorIndexOfTrailerUri = CursorUtil.getColumnIndexOrThrow(_cursor, "trailerUri");
            int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
            int _cursorIndexOfChannelLogoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "channelLogoUri");
            int _cursorIndexOfArtAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "artAspectRatio");
            int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
            int _cursorIndexOfWatchNext = CursorUtil.getColumnIndexOrThrow(_cursor, "watchNext");
            int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
            int _cursorIndexOfLocationChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationChannelId");
            int _cursorIndexOfLocationKind = CursorUtil.getColumnIndexOrThrow(_cursor, "locationKind");
            int _cursorIndexOfOfferPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "offerPrice");
            int _cursorIndexOfStartingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "startingPrice");
            // The list is presized to the row count. An empty table gives an empty list, never
            // null.
            List<ProgramEntity> _result = new ArrayList<>(_cursor.getCount());

            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and returns false after the last.
            while (_cursor.moveToNext()) {

                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpCollectionId;
                if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                    _tmpCollectionId = null;
                } else {
                    _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpSearchableTitle;
                if (_cursor.isNull(_cursorIndexOfSearchableTitle)) {
                    _tmpSearchableTitle = null;
                } else {
                    _tmpSearchableTitle = _cursor.getString(_cursorIndexOfSearchableTitle);
                }
                final String _tmpAuthor;
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                }
                final Integer _tmpYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                    _tmpYear = null;
                } else {
                    _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                }
                final Long _tmpPlaybackDurationMillis;
                if (_cursor.isNull(_cursorIndexOfPlaybackDurationMillis)) {
                    _tmpPlaybackDurationMillis = null;
                } else {
                    _tmpPlaybackDurationMillis = _cursor.getLong(_cursorIndexOfPlaybackDurationMillis);
                }
                final Long _tmpPlaybackPositionMillis;
                if (_cursor.isNull(_cursorIndexOfPlaybackPositionMillis)) {
                    _tmpPlaybackPositionMillis = null;
                } else {
                    _tmpPlaybackPositionMillis = _cursor.getLong(_cursorIndexOfPlaybackPositionMillis);
                }
                // As in getById, list and Uri columns go through the shared converters, including
                // when the stored value is NULL.
                final String _tmpRatingsRaw;
                if (_cursor.isNull(_cursorIndexOfRatings)) {
                    _tmpRatingsRaw = null;
                } else {
                    _tmpRatingsRaw = _cursor.getString(_cursorIndexOfRatings);
                }
                final java.util.List<String> _tmpRatings = this.converters.stringToList(_tmpRatingsRaw);
                final String _tmpGenresRaw;
                if (_cursor.isNull(_cursorIndexOfGenres)) {
                    _tmpGenresRaw = null;
                } else {
                    _tmpGenresRaw = _cursor.getString(_cursorIndexOfGenres);
                }
                final java.util.List<String> _tmpGenres = this.converters.stringToList(_tmpGenresRaw);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final Integer _tmpTrackNumber;
                if (_cursor.isNull(_cursorIndexOfTrackNumber)) {
                    _tmpTrackNumber = null;
                } else {
                    _tmpTrackNumber = _cursor.getInt(_cursorIndexOfTrackNumber);
                }
                final String _tmpArtUriStr;
                if (_cursor.isNull(_cursorIndexOfArtUri)) {
                    _tmpArtUriStr = null;
                } else {
                    _tmpArtUriStr = _cursor.getString(_cursorIndexOfArtUri);
                }
                final android.net.Uri _tmpArtUri = this.converters.stringToUri(_tmpArtUriStr);
                final String _tmpTrailerUriStr;
                if (_cursor.isNull(_cursorIndexOfTrailerUri)) {
                    _tmpTrailerUriStr = null;
                } else {
                    _tmpTrailerUriStr = _cursor.getString(_cursorIndexOfTrailerUri);
                }
                final android.net.Uri _tmpTrailerUri = this.converters.stringToUri(_tmpTrailerUriStr);
                final String _tmpChannelName;
                if (_cursor.isNull(_cursorIndexOfChannelName)) {
                    _tmpChannelName = null;
                } else {
                    _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
                }
                final String _tmpChannelLogoUriStr;
                if (_cursor.isNull(_cursorIndexOfChannelLogoUri)) {
                    _tmpChannelLogoUriStr = null;
                } else {
                    _tmpChannelLogoUriStr = _cursor.getString(_cursorIndexOfChannelLogoUri);
                }
                final android.net.Uri _tmpChannelLogoUri = this.converters.stringToUri(_tmpChannelLogoUriStr);
                final int _tmpArtAspectRatio = _cursor.getInt(_cursorIndexOfArtAspectRatio);
                final boolean _tmpHidden;
                // The boolean conversion matches getById, so the same row gives the same flag
                // values from either method.
                final int _tmp = _cursor.getInt(_cursorIndexOfHidden);
                _tmpHidden = _tmp != 0;
                final boolean _tmpWatchNext;
                final int _tmp_1 = _cursor.getInt(_cursorIndexOfWatchNext);
                _tmpWatchNext = _tmp_1 != 0;
                final int _tmpProgramType = _cursor.getInt(_cursorIndexOfProgramType);
                final String _tmpLocationChannelId;
                if (_cursor.isNull(_cursorIndexOfLocationChannelId)) {
                    _tmpLocationChannelId = null;
                } else {
                    _tmpLocationChannelId = _cursor.getString(_cursorIndexOfLocationChannelId);
                }
                final String _tmpLocationKind;
                if (_cursor.isNull(_cursorIndexOfLocationKind)) {
                    _tmpLocationKind = null;
                } else {
                    _tmpLocationKind = _cursor.getString(_cursorIndexOfLocationKind);
                }
                final String _tmpOfferPrice;
                if (_cursor.isNull(_cursorIndexOfOfferPrice)) {
                    _tmpOfferPrice = null;
                } else {
                    _tmpOfferPrice = _cursor.getString(_cursorIndexOfOfferPrice);
                }
                final String _tmpStartingPrice;
                if (_cursor.isNull(_cursorIndexOfStartingPrice)) {
                    _tmpStartingPrice = null;
                } else {
                    _tmpStartingPrice = _cursor.getString(_cursorIndexOfStartingPrice);
                }
                // Rows are appended in the order the cursor returns them. The SQL has no ORDER BY,
                // so that order is whatever SQLite produces.
                _result.add(new ProgramEntity(_tmpId, _tmpCollectionId, _tmpTitle, _tmpSearchableTitle,
                        _tmpAuthor, _tmpYear, _tmpPlaybackDurationMillis, _tmpPlaybackPositionMillis,
                        _tmpRatings, _tmpGenres, _tmpDescription, _tmpTrackNumber, _tmpArtUri,
                        _tmpTrailerUri, _tmpChannelName, _tmpChannelLogoUri, _tmpArtAspectRatio,
                        _tmpHidden, _tmpWatchNext, _tmpProgramType, _tmpLocationChannelId, _tmpLocationKind, _tmpOfferPrice, _tmpStartingPrice));
            }
            // The filled list is returned, and the finally block then closes the cursor and
            // releases the pooled query.
            return _result;
        } finally {
            // Closing first and releasing second follows the same order as getById, for the same
            // reason.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ProgramEntity> getByCollection(String collectionId) {

        // One placeholder for the collection id. Equality matching means a row whose collectionId
        // differs only in letter case does not match under SQLite's default comparison.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM tvmediametadata WHERE collectionId = ?", 1);
        // A null argument binds NULL. In SQL, collectionId = NULL is never true, so a null
        // collectionId returns an empty list, not the rows whose collectionId is NULL.
        if (collectionId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, collectionId);
        }

        // Checked after binding but before the query executes, so a rejected call never opens a
        // cursor.
        this.database.assertNotSuspendingTransaction();

        Cursor _cursor = DBUtil.query(this.database, _statement, false);

        try {

            // Index lookup is repeated per method because each method gets its own cursor.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfSearchableTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "searchableTitle");
            int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            int _cursorIndexOfPlaybackDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDurationMillis");
            int _cursorIndexOfPlaybackPositionMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPositionMillis");
            int _cursorIndexOfRatings = CursorUtil.getColumnIndexOrThrow(_cursor, "ratings");
            int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "trackNumber");
            int _cursorIndexOfArtUri = CursorUtil.getColumnIndexOrThrow(_cursor, "artUri");
            int _cursorIndexOfTrailerUri = CursorUtil.getColumnIndexOrThrow(_cursor, "trailerUri");
            int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
            int _cursorIndexOfChannelLogoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "channelLogoUri");
            int _cursorIndexOfArtAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "artAspectRatio");
            int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
            int _cursorIndexOfWatchNext = CursorUtil.getColumnIndexOrThrow(_cursor, "watchNext");
            int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
            int _cursorIndexOfLocationChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationChannelId");
            int _cursorIndexOfLocationKind = CursorUtil.getColumnIndexOrThrow(_cursor, "locationKind");
            int _cursorIndexOfOfferPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "offerPrice");
            int _cursorIndexOfStartingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "startingPrice");
            // Presized from the match count. A collection with no rows yields an empty list.
            List<ProgramEntity> _result = new ArrayList<>(_cursor.getCount());

            // Each matching row is mapped exactly as in getAll, so only the WHERE filter differs
            // between the two methods.
            while (_cursor.moveToNext()) {

                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpCollectionId;
                if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                    _tmpCollectionId = null;
                } else {
                    _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpSearchableTitle;
                if (_cursor.isNull(_cursorIndexOfSearchableTitle)) {
                    _tmpSearchableTitle = null;
                } else {
                    _tmpSearchableTitle = _cursor.getString(_cursorIndexOfSearchableTitle);
                }
                final String _tmpAuthor;
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                }
                final Integer _tmpYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                    _tmpYear = null;
                } else {
                    _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                }
                final Long _tmpPlaybackDurationMillis;
                if (_cursor.isNull(_cursorIndexOfPlaybackDurationMillis)) {
                    _tmpPlaybackDurationMillis = null;
                } else {
                    _tmpPlaybackDurationMillis = _cursor.getLong(_cursorIndexOfPlaybackDurationMillis);
                }
                final Long _tmpPlaybackPositionMillis;
                if (_cursor.isNull(_cursorIndexOfPlaybackPositionMillis)) {
                    _tmpPlaybackPositionMillis = null;
                } else {
                    _tmpPlaybackPositionMillis = _cursor.getLong(_cursorIndexOfPlaybackPositionMillis);
                }
                final String _tmpRatingsRaw;
                if (_cursor.isNull(_cursorIndexOfRatings)) {
                    _tmpRatingsRaw = null;
                } else {
                    _tmpRatingsRaw = _cursor.getString(_cursorIndexOfRatings);
                }
                final java.util.List<String> _tmpRatings = this.converters.stringToList(_tmpRatingsRaw);
                final String _tmpGenresRaw;
                if (_cursor.isNull(_cursorIndexOfGenres)) {
                    _tmpGenresRaw = null;
                } else {
                    _tmpGenresRaw = _cursor.getString(_cursorIndexOfGenres);
                }
                final java.util.List<String> _tmpGenres = this.converters.stringToList(_tmpGenresRaw);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final Integer _tmpTrackNumber;
                if (_cursor.isNull(_cursorIndexOfTrackNumber)) {
                    _tmpTrackNumber = null;
                } else {
                    _tmpTrackNumber = _cursor.getInt(_cursorIndexOfTrackNumber);
                }
                final String _tmpArtUriStr;
                if (_cursor.isNull(_cursorIndexOfArtUri)) {
                    _tmpArtUriStr = null;
                } else {
                    _tmpArtUriStr = _cursor.getString(_cursorIndexOfArtUri);
                }
                final android.net.Uri _tmpArtUri = this.converters.stringToUri(_tmpArtUriStr);
                final String _tmpTrailerUriStr;
                if (_cursor.isNull(_cursorIndexOfTrailerUri)) {
                    _tmpTrailerUriStr = null;
                } else {
                    _tmpTrailerUriStr = _cursor.getString(_cursorIndexOfTrailerUri);
                }
                final android.net.Uri _tmpTrailerUri = this.converters.stringToUri(_tmpTrailerUriStr);
                final String _tmpChannelName;
                if (_cursor.isNull(_cursorIndexOfChannelName)) {
                    _tmpChannelName = null;
                } else {
                    _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
                }
                final String _tmpChannelLogoUriStr;
                if (_cursor.isNull(_cursorIndexOfChannelLogoUri)) {
                    _tmpChannelLogoUriStr = null;
                } else {
                    _tmpChannelLogoUriStr = _cursor.getString(_cursorIndexOfChannelLogoUri);
                }
                final android.net.Uri _tmpChannelLogoUri = this.converters.stringToUri(_tmpChannelLogoUriStr);
                final int _tmpArtAspectRatio = _cursor.getInt(_cursorIndexOfArtAspectRatio);
                final boolean _tmpHidden;
                final int _tmp = _cursor.getInt(_cursorIndexOfHidden);
                _tmpHidden = _tmp != 0;
                final boolean _tmpWatchNext;
                final int _tmp_1 = _cursor.getInt(_cursorIndexOfWatchNext);
                _tmpWatchNext = _tmp_1 != 0;
                final int _tmpProgramType = _cursor.getInt(_cursorIndexOfProgramType);
                final String _tmpLocationChannelId;
                if (_cursor.isNull(_cursorIndexOfLocationChannelId)) {
                    _tmpLocationChannelId = null;
                } else {
                    _tmpLocationChannelId = _cursor.getString(_cursorIndexOfLocationChannelId);
                }
                final String _tmpLocationKind;
                if (_cursor.isNull(_cursorIndexOfLocationKind)) {
                    _tmpLocationKind = null;
                } else {
                    _tmpLocationKind = _cursor.getString(_cursorIndexOfLocationKind);
                }
                final String _tmpOfferPrice;
                if (_cursor.isNull(_cursorIndexOfOfferPrice)) {
                    _tmpOfferPrice = null;
                } else {
                    _tmpOfferPrice = _cursor.getString(_cursorIndexOfOfferPrice);
                }
                final String _tmpStartingPrice;
                if (_cursor.isNull(_cursorIndexOfStartingPrice)) {
                    _tmpStartingPrice = null;
                } else {
                    _tmpStartingPrice = _cursor.getString(_cursorIndexOfStartingPrice);
                }
                // Each row becomes its own ProgramEntity. Nothing here removes duplicates or
                // merges rows.
                _result.add(new ProgramEntity(_tmpId, _tmpCollectionId, _tmpTitle, _tmpSearchableTitle,
                        _tmpAuthor, _tmpYear, _tmpPlaybackDurationMillis, _tmpPlaybackPositionMillis,
                        _tmpRatings, _tmpGenres, _tmpDescription, _tmpTrackNumber, _tmpArtUri,
                        _tmpTrailerUri, _tmpChannelName, _tmpChannelLogoUri, _tmpArtAspectRatio,
                        _tmpHidden, _tmpWatchNext, _tmpProgramType, _tmpLocationChannelId, _tmpLocationKind, _tmpOfferPrice, _tmpStartingPrice));
            }
            // Returned before finally runs, so the caller never sees an open cursor.
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping throws partway
            // through the rows.
            _cursor.close();
            _statement.release();
        }
    }
}
