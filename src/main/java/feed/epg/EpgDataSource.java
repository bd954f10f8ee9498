/*
 * Section feed contract that can also load a channel's programme guide.
 */
package feed.epg;

import com.alrelio.diamondcore.base.data.model.FeedItem;

import java.util.List;

public interface EpgDataSource extends SectionFeedContract {

	List<FeedItem> loadEpg(String channelUid);
}
