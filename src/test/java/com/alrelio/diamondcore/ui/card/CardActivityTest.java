package com.alrelio.diamondcore.ui.card;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.ui.cardfullscreen.CardFullScreenActivity;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.diamondcore.ui.home.HubTabsTest;
import com.alrelio.diamondcore.ui.home.tv.MoreInfoTileActivityTVTest;
import com.alrelio.diamondcore.ui.card.tv.CardActivityTV;
import com.alrelio.diamondcore.ui.section.SectionView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.deeplink.DeepLinkManagerTest;
import app.fullscreen.CardFullscreenFragment;
import app.tile.TVCardTileView;
import app.resources4.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J22, J23, J27: cards opened from home, by a tile or by the operator's links (J65). */
@RunWith(NewProcessTestRunner.class)
public class CardActivityTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    /** A programme's card shows its title and its image; the image, clicked, opens full screen under a toolbar with the up button. */
    @Test
    public void programCardShowsItsTitleAndItsImageFullScreen() throws Exception {
        CardActivity card = openCard(HubsActivityHomeTest.launchAtHome(), "https://127.0.0.1:18080/replay?program=harbour-film");
        assertNotNull(card.getSupportFragmentManager().findFragmentByTag("CardSingleFragment"));
        assertTitle(card, "Harbour Film");

        ImageView image = card.findViewById(ViewIds.card_image_foreground);
        idleUntil(() -> image.isShown() && image.getDrawable() != null);
        assertTrue("the card's image is not shown", image.isShown() && image.getDrawable() != null);
        image.performClick();
        Intent started = shadowOf(card).getNextStartedActivity();
        assertEquals(CardFullScreenActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getBundleExtra("params").getString("imageUrl");
        assertTrue(url, url.contains("assetId=program%3A%2F%2Falrelio%2Fprogram-harbour-film"));

        CardFullScreenActivity fullScreen = Robolectric.buildActivity(CardFullScreenActivity.class, started).setup().get();
        CardFullscreenFragment fragment = (CardFullscreenFragment) fullScreen.getSupportFragmentManager()
                .findFragmentByTag(CardFullScreenActivity.class.getName());
        assertEquals(url, ViewCompat.getTransitionName(fragment.requireView().findViewById(ViewIds.card_image_foreground)));
        assertNotNull(fullScreen.getSupportActionBar());
        assertSame(fragment.requireView().findViewById(ViewIds.toolbar), fullScreen.findViewById(ViewIds.toolbar));
    }

    /** J23: home's series tile opens the series card on the episode it shows: the series' title above its episodes. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void seriesTileOpensTheSeriesCardWithItsEpisodes() throws Exception {
        HubsActivity home = HubsActivityHomeTest.launchAtHome();
        Intent started = HubTabsTest.click(home, HubTabsTest.tiles(home, "Series").getChildAt(0));
        assertEquals(CardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("series://alrelio/news", started.getBundleExtra("params").getString("seriesId"));
        CardActivity card = Robolectric.buildActivity(CardActivity.class, started).setup().get();
        assertNotNull(card.getSupportFragmentManager().findFragmentByTag("CardSeriesFragment"));
        assertTitle(card, "The News");

        // Below the series' info, a row of its episodes, from the series card of the platform.
        SectionView[] episodes = {null};
        idleUntil(() -> (episodes[0] = (SectionView) shown(card, view -> view instanceof SectionView)) != null
                && episodes[0].getSection() != null);
        assertNotNull("no episodes shown", episodes[0]);
        List<String> ids = new ArrayList<>();
        for (FeedItem episode : episodes[0].getSection().getMergedFeedItems()) ids.add(episode.getId());
        assertEquals(List.of("program://alrelio/program-morning-bulletin", "program://alrelio/program-noon-news",
                "program://alrelio/program-evening-news"), ids);
    }

    /** J23 on TV: home's Series tile opens the TV series card: the series' title above a row of its episodes (on a TV's screen). */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television")
    public void seriesTileOpensTheSeriesCardOnTv() throws Exception {
        HubsActivity home = HubsActivityHomeTest.launchAtHome();
        TVCardTileView series = MoreInfoTileActivityTVTest.tile(home, 2, 0);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the start opened before the click
        }
        series.performClick();
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CardActivityTV.class.getName(), started.getComponent().getClassName());
        CardActivityTV card = Robolectric.buildActivity(CardActivityTV.class, started).setup().get();
        assertNotNull(card.getSupportFragmentManager().findFragmentByTag("CardSeriesFragmentTV"));

        List<String> episodes = List.of("Morning Bulletin", "Noon News", "Evening News");
        idleUntil(() -> shownText(card, "The News") != null && episodes.stream().allMatch(title -> shownTile(card, title) != null));
        assertNotNull("no series title", shownText(card, "The News"));
        for (String episode : episodes) assertNotNull(episode, shownTile(card, episode));
    }

    /** On TV, a card whose asset the platform no longer knows (dropped after home showed its tile): the card says so. */
    @Test
    @Config(qualifiers = "television")
    public void unknownAssetShowsTheCardErrorOnTv() throws Exception {
        HubsActivity home = HubsActivityHomeTest.launchAtHome();
        TVCardTileView tile = MoreInfoTileActivityTVTest.tile(home, 1, 0);
        backend.server().<Map<String, Map<String, Object>>>data("cards").get("programs").remove("program://alrelio/program-morning-bulletin");
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the start opened before the click
        }
        tile.performClick();
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        CardActivityTV card = Robolectric.buildActivity(CardActivityTV.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView[] message = new TextView[1];
        idleUntil(() -> (message[0] = (TextView) shown(card, com.google.android.material.R.id.snackbar_text)) != null);
        assertNotNull("no error shown", message[0]);
        assertTrue(message[0].getText().toString(), message[0].getText().toString().startsWith("onProgramCardError"));
    }

    /** The platform gone once the link is followed: the card screen says it has no card. */
    @Test
    public void cardWithoutThePlatformShowsTheCardError() throws Exception {
        Intent link = DeepLinkManagerTest.open(HubsActivityHomeTest.launchAtHome(), "https://127.0.0.1:18080/replay?program=night-debate");
        backend.server().stop();
        CardActivity card = Robolectric.buildActivity(CardActivity.class, link).setup().get();
        TextView[] message = new TextView[1];
        idleUntil(() -> (message[0] = card.findViewById(com.google.android.material.R.id.snackbar_text)) != null);
        assertNotNull(message[0]);
        assertTrue(message[0].getText().toString(), message[0].getText().toString().startsWith("onProgramCardError"));
    }

    /** Home, then the link as the system hands it on: the card it opens. */
    public static CardActivity openCard(HubsActivity home, String link) throws Exception {
        Intent started = DeepLinkManagerTest.open(home, link);
        assertNotNull("the link opened nothing", started);
        assertEquals(CardActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CardActivity.class, started).setup().get();
    }

    /** The first view of the id that the activity's screen shows (a card has a buttons bar more than once), or null. */
    public static View shown(Activity activity, int id) {
        return shown(activity, view -> view.getId() == id);
    }

    /** The first view that the activity's screen shows and that matches, or null. */
    public static View shown(Activity activity, Predicate<View> matches) {
        List<View> views = new ArrayList<>(List.of(activity.getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view.isShown() && matches.test(view)) return view;
            for (int child = 0; view instanceof ViewGroup && child < ((ViewGroup) view).getChildCount(); child++) {
                views.add(((ViewGroup) view).getChildAt(child));
            }
        }
        return null;
    }

    /** The shown text view that reads the text, or null. */
    private static View shownText(Activity activity, String text) {
        return shown(activity, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    /** The shown TV tile that shows the title, or null. */
    public static View shownTile(Activity activity, String title) {
        return shown(activity, view -> {
            ArrayList<View> texts = new ArrayList<>();
            if (view instanceof TVCardTileView) view.findViewsWithText(texts, title, View.FIND_VIEWS_WITH_TEXT);
            return texts.stream().anyMatch(View::isShown);
        });
    }

    private static void assertTitle(CardActivity card, String title) throws InterruptedException {
        CollapsingToolbarLayout toolbar = card.findViewById(ViewIds.collapsing_toolbar);
        idleUntil(() -> title.equals(String.valueOf(toolbar.getTitle())));
        assertEquals(title, String.valueOf(toolbar.getTitle()));
    }
}
