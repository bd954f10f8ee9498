/*
 * Builds the personal-data request that sends one viewing-history entry, turning the entry into a
 * JSON value with Moshi's ContentSource adapter.
 */
package statusevents;

import java.util.Map;

import com.squareup.moshi.Moshi;

import app.feed2.ContentSource;
import app.personaldata2.PersonalDataRequest;

/**
 * Sends one viewing-history entry to the personal-data list "viewinghistory", under its key.
 */
public final class ViewingHistoryEntryRequest extends PersonalDataRequest {
    public static final String BASE_QUERY = "viewinghistory";

    public ViewingHistoryEntryRequest(String key, ContentSource entry, Map<Object, Integer> diff) {
        super(BASE_QUERY, key, entry, diff, TYPE_ACCOUNT, 2, TYPE_LIST);
    }

    @Override
    public Object toJsonValue(Moshi moshi) {
        // The cast assumes the request's data is still the ContentSource given to the constructor;
        // Moshi returns it as maps, lists and primitives.
        return moshi.adapter(ContentSource.class).toJsonValue((ContentSource) getData());
    }
}
