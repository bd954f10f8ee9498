package app.authority;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.feed2.Channel;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** J31: provisioning keeps the channel line-up: the device's channel list, each channel's metadata, an alias a language. */
@RunWith(RobolectricTestRunner.class)
public class ChannelLineUpTest {

    @Test
    public void provisioningLoadsTheChannelListItsMetadataAndLanguageAliases() throws Exception {
        BackendServer server = BackendServer.start(18080);
        try {
            HubsActivityHomeTest.launchAtHome();
            List<String> epgIds = new ArrayList<>();
            for (Channel channel : ChannelsManager.INSTANCE.getChannels()) {
                epgIds.add(channel.epgId);
            }
            assertEquals(new HashSet<>(Arrays.asList("channel://alrelio/harbour-news", "channel://alrelio/meadow-sport",
                    "channel://alrelio/pebble-kids")), new HashSet<>(epgIds));
            assertEquals("channelgr-sport", ChannelsManager.INSTANCE.getChannelGroupById().get("channel://alrelio/meadow-sport"));
            assertEquals(new HashSet<>(Arrays.asList("news", "sport", "kids")), ChannelsManager.INSTANCE.getMissingLanguageChannels().keySet());
            assertEquals(3, new HashSet<>(ChannelsManager.INSTANCE.getMissingLanguageChannels().values()).size());
        } finally {
            server.stop();
        }
    }
}
