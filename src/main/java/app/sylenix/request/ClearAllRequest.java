package app.sylenix.request;

import com.squareup.moshi.Moshi;

import java.util.Collections;

import app.personaldata2.PersonalDataRequest;

/**
 * The whole viewing history ("viewinghistory", no item) as a personal-data request: what home reads
 * back into SyleNixManager's store, and what a cache clear of that store stops and empties.
 */
public final class ClearAllRequest extends PersonalDataRequest {
    public static final String BASE_QUERY = "viewinghistory";

    public ClearAllRequest() {
        super(BASE_QUERY, null, Collections.emptyMap(), TYPE_ACCOUNT, 2, TYPE_LIST);
    }

    /** An empty history. */
    @Override
    public Object toJsonValue(Moshi moshi) {
        return Collections.emptyMap();
    }
}
