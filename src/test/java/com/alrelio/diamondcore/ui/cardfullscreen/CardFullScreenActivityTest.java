package com.alrelio.diamondcore.ui.cardfullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import app.fullscreen.CardFullscreenFragment;
import app.resources4.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J27: a card's image, clicked, opens full screen under a toolbar with the up button. */
@RunWith(RobolectricTestRunner.class)
public class CardFullScreenActivityTest {

    @Test
    public void cardImageOpensFullScreen() {
        // The card's image view launches it from the card screen, an activity context.
        Activity card = Robolectric.buildActivity(Activity.class).create().get();
        String url = "http://127.0.0.1:18080/images/program-morning-bulletin.jpg";
        CardFullScreenActivity.Companion.launch(card, url);
        Intent started = shadowOf(card).getNextStartedActivity();

        CardFullScreenActivity activity = Robolectric.buildActivity(CardFullScreenActivity.class, started).setup().get();

        CardFullscreenFragment fragment = (CardFullscreenFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CardFullScreenActivity.class.getName());
        assertNotNull(fragment);
        ImageView image = fragment.requireView().findViewById(ViewIds.card_image_foreground);
        assertEquals(url, ViewCompat.getTransitionName(image));
        assertNotNull(activity.getSupportActionBar());
        assertSame(fragment.requireView().findViewById(ViewIds.toolbar),
                activity.findViewById(ViewIds.toolbar));
    }
}
