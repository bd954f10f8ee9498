package com.alrelio.diamondcore.ui.card;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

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
import com.alrelio.diamondcore.ui.tile.SectionTileView;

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

        // Below the series' info, a row of its episodes' tiles, from the series card of the platform, swiped along.
        List<String> episodes = List.of("Morning Bulletin", "Noon News", "Evening News");
        idleUntil(() -> shownTile(card, episodes.get(0)) != null);
        RecyclerView row = shown(card, view -> view instanceof SectionView).findViewById(ViewIds.section_recycler_view);
        for (int position = 0; position < episodes.size(); position++) {
            String episode = episodes.get(position);
            row.scrollToPosition(position);
            idleUntil(() -> shownTile(card, episode) != null);
            assertOnScreen(episode, shownTile(card, episode));
        }
    }

    /** J22 on the phone: a News tile of home opens its programme's card, titled, whose Related tile opens that programme's card. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void newsTileOpensItsCardWhoseRelatedTileOpensItsCard() throws Exception {
        HubsActivity home = HubsActivityHomeTest.launchAtHome();
        RecyclerView news = HubTabsTest.tiles(home, "News");
        idleUntil(() -> shownText(home, "Morning Bulletin") != null);
        CardActivity card = Robolectric.buildActivity(CardActivity.class, HubTabsTest.click(home, news.getChildAt(0))).setup().get();
        assertTitle(card, "Morning Bulletin");

        View[] related = {null};
        idleUntil(() -> (related[0] = shownTile(card, "Noon News")) != null);
        assertOnScreen("Noon News", related[0]);
        related[0].performClick();
        idleUntil(() -> shadowOf(card).peekNextStartedActivity() != null);
        Intent started = shadowOf(card).getNextStartedActivity();
        assertEquals(CardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("program://alrelio/program-noon-news", started.getBundleExtra("params").<FeedItem>getParcelable("feedItem").getId());
    }

    /** J23 on TV: home's Series tile opens the TV series card: the series' title above a row of its episodes (on a TV's screen), and its image. */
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
        Predicate<View> headerImage = view -> view.getId() == ViewIds.tile_image && ((View) view.getParent()).getId() == ViewIds.card_details;
        idleUntil(() -> shown(card, headerImage) != null && ((ImageView) shown(card, headerImage)).getDrawable() != null);
        assertNotNull("the series' image is not shown", ((ImageView) shown(card, headerImage)).getDrawable());
    }

    /** A title's price without an amount: its card shows the price's own text. */
    @Test
    @SuppressWarnings("unchecked")
    public void priceWithoutAnAmountShowsItsOwnText() throws Exception {
        HubsActivity home = HubsActivityHomeTest.launchAtHome();
        Map<String, Object> location = backend.server().<Map<String, Map<String, Map<String, Object>>>>data("cards").get("locations").get("tvod://videofutur/demo/vti-1");
        ((List<Map<String, Object>>) ((Map<String, Object>) location.get("purchaseInfo")).get("priceOptions")).get(0).remove("amount");
        CardActivity card = openCard(home, "https://127.0.0.1:18080/replay?program=harbour-film");
        idleUntil(() -> shown(card, ViewIds.card_purchase_info_text) != null);
        TextView price = (TextView) shown(card, ViewIds.card_purchase_info_text);
        assertNotNull("no price shown", price);
        assertTrue(price.getText().toString(), price.getText().toString().contains("5,99 €"));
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

    /** The shown tile (a TV tile, or a phone card's section tile) that shows the title, or null. */
    public static View shownTile(Activity activity, String title) {
        return shown(activity, view -> {
            ArrayList<View> texts = new ArrayList<>();
            if (view instanceof TVCardTileView || view instanceof SectionTileView) view.findViewsWithText(texts, title, View.FIND_VIEWS_WITH_TEXT);
            return texts.stream().anyMatch(View::isShown);
        });
    }

    /** The card's title is shown in its toolbar. */
    private static void assertTitle(CardActivity card, String title) throws InterruptedException {
        View toolbar = card.findViewById(androidx.appcompat.R.id.action_bar);
        Predicate<View> shows = view -> view.getParent() == toolbar && view instanceof TextView && title.contentEquals(((TextView) view).getText());
        idleUntil(() -> shown(card, shows) != null);
        assertNotNull("no title " + title, shown(card, shows));
    }

    /** The tile is on screen with a size, and shows its title. */
    private static void assertOnScreen(String title, View tile) {
        assertNotNull("no tile " + title, tile);
        assertTrue(title, tile.getWidth() > 0 && tile.getHeight() > 0 && tile.getGlobalVisibleRect(new Rect()));
    }
}
