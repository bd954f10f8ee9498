package app.authority;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.feed2.Channel;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J31: provisioning keeps the channel line-up (the DMS channel list) with each channel's metadata and an alias a language. */
@RunWith(RobolectricTestRunner.class)
public class ChannelLineUpTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void startKeepsTheChannelListWithItsMetadata() throws Exception {
        HubsActivityHomeTest.launchAtHome();
        List<String> epgIds = new ArrayList<>();
        for (Channel channel : ChannelsManager.INSTANCE.getPlayableChannels()) {
            epgIds.add(channel.epgId);
        }
        // stubs/server/data/channels.json in channel-number order, keyed the app's way; languages, group and
        // tags from channels_metadata.json.
        assertEquals(List.of("channel://alrelio/harbour-news", "channel://alrelio/meadow-sport",
                "channel://alrelio/pebble-kids"), epgIds);
        assertEquals(List.of("fra", "eng"), ChannelsManager.INSTANCE.getPlayableChannels().get(0).getLanguages());
        assertEquals("channelgr-sport", ChannelsManager.INSTANCE.getChannelGroupById().get("channel://alrelio/meadow-sport"));
        assertEquals(Set.of("news", "sport", "kids"), ChannelsManager.INSTANCE.getListAliasByLanguage().keySet());
        assertEquals(3, new HashSet<>(ChannelsManager.INSTANCE.getListAliasByLanguage().values()).size());
    }
}
