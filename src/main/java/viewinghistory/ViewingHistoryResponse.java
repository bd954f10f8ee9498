package viewinghistory;

import java.util.Map;

import app.feed2.ContentSource;
import app.personaldata2.PersonalDataWrapper;

/**
 * The "viewinghistory" personal data as read: every entry by key (statuses), or one entry when a
 * single key was asked for (entries).
 */
public final class ViewingHistoryResponse extends PersonalDataWrapper<Object> {
    public final Map<String, ContentSource> statuses;
    public final ContentSource entries;

    public ViewingHistoryResponse(Map<String, ContentSource> statuses) {
        this.statuses = statuses;
        this.entries = null;
        setPersonalData(statuses);
    }

    public ViewingHistoryResponse(ContentSource entries) {
        this.statuses = null;
        this.entries = entries;
        setPersonalData(entries);
    }
}
