/*
 * Callback that hands a listener one feed item together with its channel.
 */
package app.channellist2;

import com.alrelio.diamondcore.base.data.model.FeedItem;

import app.feed2.Channel;

public interface ChannelFeedListener {
    void onFeedItem(Channel channel, FeedItem feedItem);
}
