package app.authority;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import app.feed2.Channel;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** J31: provisioning keeps the channel line-up (the DMS channel list) with each channel's metadata. */
@RunWith(RobolectricTestRunner.class)
public class ChannelLineUpTest {

    @Test
    public void startKeepsTheChannelListWithItsMetadata() throws Exception {
        BackendServer server = BackendServer.start(18080);
        try {
            HubsActivityHomeTest.launchAtHome();
            List<String> epgIds = new ArrayList<>();
            for (Channel channel : ChannelsManager.INSTANCE.getPlayableChannels()) {
                epgIds.add(channel.epgId);
            }
            // stubs/server/data/channels.json in channel-number order, keyed the app's way; languages from
            // channels_metadata.json.
            assertEquals(List.of("channel://alrelio/harbour-news", "channel://alrelio/meadow-sport",
                    "channel://alrelio/pebble-kids"), epgIds);
            assertEquals(List.of("fra", "eng"), ChannelsManager.INSTANCE.getPlayableChannels().get(0).getLanguages());
        } finally {
            server.stop();
        }
    }
}
