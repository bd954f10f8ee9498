package statusevents;

import com.squareup.moshi.Moshi;

import java.util.Map;

import app.feed2.ContentSource;
import app.personaldata2.PersonalDataRequest;

/**
 * One viewing-history record (SyleNixManager) sent to the user's personal data: the query is
 * "viewinghistory/<key>", the record is the body, and the changed entries go along as the diff.
 */
public final class StatusEvent extends PersonalDataRequest {
    public static final String BASE_QUERY = "viewinghistory";

    /** Data type 2 is how PersonalDataManager reads viewing history back. */
    public static final int DATA_TYPE_VIEWING_HISTORY = 2;

    public StatusEvent(String key, ContentSource status, Map<Object, Integer> diff) {
        super(BASE_QUERY, key, status, diff, TYPE_ACCOUNT, DATA_TYPE_VIEWING_HISTORY, TYPE_LIST);
    }

    @Override
    public Object toJsonValue(Moshi moshi) {
        return moshi.adapter(ContentSource.class).toJsonValue((ContentSource) getData());
    }
}
