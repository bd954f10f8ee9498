package app.resources5;

import android.content.Context;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads back the programs this app published to the TV launcher's provider: each row's launcher
 * id and the internal provider id, which is the program's key in the TvMediaMetadata table.
 */
public final class ProgramProvider {
    private static final String[] PROJECTION = {TvContract.BaseTvColumns._ID, TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID};

    /** One program row of the launcher's provider. */
    public static final class Program {
        public final long id;
        public final String internalProviderId;

        Program(long id, String internalProviderId) {
            this.id = id;
            this.internalProviderId = internalProviderId;
        }
    }

    private ProgramProvider() {
    }

    /** The preview programs of one channel, or of all this app's channels when channelId is null. */
    public static List<Program> previewPrograms(Context context, Long channelId) {
        return query(context, channelId == null ? TvContract.PreviewPrograms.CONTENT_URI
                : TvContract.buildPreviewProgramsUriForChannel(channelId));
    }

    /** The programs this app placed in the launcher's watch-next row. */
    public static List<Program> watchNextPrograms(Context context) {
        return query(context, TvContract.WatchNextPrograms.CONTENT_URI);
    }

    private static List<Program> query(Context context, Uri uri) {
        List<Program> programs = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                programs.add(new Program(cursor.getLong(0), cursor.isNull(1) ? null : cursor.getString(1)));
            }
        }
        return programs;
    }
}
