package viewinghistory;

import java.util.Map;

import app.feed2.ContentSource;
import app.personaldata2.PersonalDataWrapper;

/**
 * The viewing history as the platform returns it: the whole map of statuses by key, or a single
 * entry when one status was asked for.
 */
public final class ViewingHistoryResponse extends PersonalDataWrapper<Object> {
    public final Map<String, ContentSource> statuses;
    public final ContentSource entries;

    public ViewingHistoryResponse(Map<String, ContentSource> statuses) {
        this.statuses = statuses;
        this.entries = null;
        setPersonalData(statuses);
    }

    public ViewingHistoryResponse(ContentSource entry) {
        this.statuses = null;
        this.entries = entry;
        setPersonalData(entry);
    }
}
