/*
 * Keeps feed locations by channel EPG id. The id is checked against an explicit channel list from
 * the FeedFilter arguments or, when there is none, against the channels ChannelsManager knows.
 */
package app.feed.ui;

import android.text.TextUtils;

import app.authority.ChannelsManager;
import com.alrelio.diamondcore.base.data.model.FeedFilter;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

import java.util.List;

public final class ChannelListFilter extends FeedFilters.FilterNode {
    public final FeedFilter feedFilter;

    public ChannelListFilter(FeedFilter feedFilter) {
        this.feedFilter = feedFilter;
    }

    @Override
    public boolean matches(FeedItemLocationAll location) {
        String eventChannelCode = location.getChannelEpgId();
        List<Object> args = this.feedFilter.getArgs();
        // A List as the first argument selects the explicit list; an empty list matches nothing,
        // and TextUtils.equals lets a null entry match a null id.
        if (args != null && args.size() >= 1 && (args.get(0) instanceof List)) {
            List<String> channels = (List<String>) args.get(0);
            for (String channel : channels) {
                if (TextUtils.equals(channel, eventChannelCode))
                    return true;
            }
            return false;
        }

        return eventChannelCode != null && ChannelsManager.channelsByCode.get(eventChannelCode) != null;
    }
}
