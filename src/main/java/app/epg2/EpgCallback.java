/*
 * Receives the loaded items, or the failure, for the channel string that was requested.
 */
package app.epg2;

import com.alrelio.diamondcore.base.data.model.FeedItem;

import java.util.List;

public interface EpgCallback {
    void onFailure(String str, Throwable th);

    void onLoaded(String str, List<FeedItem> list);
}
