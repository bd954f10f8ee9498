package com.alrelio.common.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.player2.VoPlayer;
import callbacks2.CallbackRegistry;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.diamondcore.ui.home.HubsActivityStartTest;
import player.PlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** J2: the process start runs the manifest's plugins; the player plugin's registration is what the player is built from. */
@RunWith(RobolectricTestRunner.class)
public class PluginStartTest {

    @Test
    public void theStartRegistersThePlayerThePlayerManagerBuilds() throws Exception {
        HubsActivityStartTest.launch();
        assertEquals(VoPlayer.class.getName(), CallbackRegistry.callbacks.get("viaccess"));
        assertNotNull(PlayerManager.INSTANCE.getPlayer());
        // J64: the push token plugin asked Firebase Messaging for this device's token; FCM is not rebuilt (the
        // Firebase project is a stand-in), so its answer is the failure the plugin's listener logs.
        HubsActivityHomeTest.idleUntil(() -> tokenRequestFailed());
        assertTrue(tokenRequestFailed());
    }

    private static boolean tokenRequestFailed() {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("Token request 18 failed"));
    }
}
