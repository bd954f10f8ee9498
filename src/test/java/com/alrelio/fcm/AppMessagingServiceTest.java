/*
 * Tests that a push message handled by AppMessagingService posts a notification on the channel the
 * message names. Tapping that notification fires an ACTION_VIEW intent for the message's deep
 * link, or for a fixed site URL when the message has none. A message with no channel posts
 * nothing. message builds a RemoteMessage from a Bundle of notification keys, and received runs
 * one message through a Robolectric service and returns the NotificationManager to inspect.
 */
package com.alrelio.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J64: a push message becomes a notification that opens its deep link. */
@RunWith(RobolectricTestRunner.class)
public class AppMessagingServiceTest {

    private static RemoteMessage message(String channelId, String deeplinkUrl) {
        Bundle data = new Bundle();
        // The gcm.n.* keys are the notification fields that RemoteMessage reads for its title,
        // body and Android channel.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "New episode");
        data.putString("gcm.n.body", "Watch it now");
        // A missing channel or link is left out of the bundle rather than stored as null, so the
        // service sees it as absent.
        if (channelId != null) {
            data.putString("gcm.n.android_channel_id", channelId);
        }
        if (deeplinkUrl != null) {
            data.putString("deeplinkUrl", deeplinkUrl);
        }
        return new RemoteMessage(data);
    }

    private static NotificationManager received(RemoteMessage message) {
        AppMessagingService service = Robolectric.setupService(AppMessagingService.class);
        service.onMessageReceived(message);
        // Idling runs whatever the service posted to the main looper before the notifications are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        return (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void messageIsShownAndItsTapOpensTheDeepLink() {
        NotificationManager manager = received(message("news", "https://example.test/x?program=p1"));

        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("news", notification.getChannelId());
        // getSavedIntent reads the Intent wrapped in the notification's PendingIntent, which is
        // what a tap would fire.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.test/x?program=p1", opened.getDataString());
    }

    @Test
    public void withoutDeepLinkItOpensTheWebsiteAndWithoutChannelNothingIsShown() {
        NotificationManager manager = received(message("news", null));
        Intent opened = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // This is the URL opened when the message carries no deeplinkUrl.
        assertEquals("https://127.0.0.1:18080/", opened.getDataString());

        // The first notification is cleared so that the emptiness check counts only what the
        // channel-less message posts.
        manager.cancelAll();
        assertTrue(shadowOf(received(message(null, "https://example.test/"))).getAllNotifications().isEmpty());
    }
}
