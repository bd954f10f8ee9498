/*
 * Stand-in for the Android TV launcher's TvContract provider (authority "android.media.tv"), part of
 * the device's system, not rebuilt: the channels, preview programs and watch-next programs that apps
 * publish, kept in an in-memory SQLite database. Deleting a channel deletes its preview programs, and
 * preview_program?channel=<id> lists one channel's programs, as on a device.
 */
package launcher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.tv.TvContract;
import android.net.Uri;

import java.util.List;

public final class TvProvider extends ContentProvider {
    private static final String COLUMNS = "type TEXT, title TEXT, poster_art_uri TEXT, intent_uri TEXT, internal_provider_id TEXT, browsable INTEGER DEFAULT 1";
    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        database = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, display_name TEXT, app_link_intent_uri TEXT)");
                db.execSQL("CREATE TABLE preview_program (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER, " + COLUMNS + ")");
                db.execSQL("CREATE TABLE watch_next_program (_id INTEGER PRIMARY KEY AUTOINCREMENT, watch_next_type INTEGER, " + COLUMNS + ")");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // In memory, the database never outlives the process: there is no older version.
                throw new IllegalStateException("No upgrade from " + oldVersion);
            }
        }.getWritableDatabase();
        return true;
    }

    /** The table of content://android.media.tv/<table>[/<id>]. */
    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    /** The row id of the uri, or of the "channel" parameter for a channel's preview programs. */
    private static String[] where(Uri uri, StringBuilder selection) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() > 1) {
            selection.append("_id = ?");
            return new String[] {segments.get(1)};
        }
        String channel = uri.getQueryParameter("channel");
        if (channel != null) {
            selection.append("channel_id = ?");
            return new String[] {channel};
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        StringBuilder rows = new StringBuilder();
        String[] args = where(uri, rows);
        return database.query(table(uri), projection, rows.length() > 0 ? rows.toString() : null, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = database.insert(table(uri), null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        StringBuilder rows = new StringBuilder();
        String[] args = where(uri, rows);
        if (TvContract.Channels.CONTENT_URI.getPathSegments().get(0).equals(table(uri)) && args != null) {
            database.delete("preview_program", "channel_id = ?", args);
        }
        return database.delete(table(uri), rows.length() > 0 ? rows.toString() : null, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        StringBuilder rows = new StringBuilder();
        String[] args = where(uri, rows);
        return database.update(table(uri), values, rows.length() > 0 ? rows.toString() : null, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
