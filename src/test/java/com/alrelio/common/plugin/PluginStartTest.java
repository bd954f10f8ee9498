package com.alrelio.common.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.player2.VoPlayer;
import callbacks2.CallbackRegistry;
import com.alrelio.diamondcore.ui.home.HubsActivityStartTest;
import player.PlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2: the process start runs the manifest's plugins; the player plugin's registration is what the player is built from. */
@RunWith(RobolectricTestRunner.class)
public class PluginStartTest {

    @Test
    public void theStartRegistersThePlayerThePlayerManagerBuilds() {
        HubsActivityStartTest.launch();
        assertEquals(VoPlayer.class.getName(), CallbackRegistry.callbacks.get("viaccess"));
        assertNotNull(PlayerManager.INSTANCE.getPlayer());
    }
}
