package com.alrelio.diamondcore.ui.home.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRowPresenter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.home.avenues.HomeAvenuesFragment;
import app.home.avenues.MoreInfoFragment;
import app.ui.MoreInfoCardFragment;
import app.tile.TVCardTileView;
import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.ui.card.CardActivityTest;
import com.alrelio.diamondcore.ui.card.tv.CardActivityTV;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubTabsTest;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * J20: the remote's info key on a TV home tile opens the "more info" overlay on that tile of its section.
 * J15 on TV: a home tile shows its title and subtitle apart, and opens its programme's card with its section's card type and key; J22 on TV: its Related row, and no Buy or rent.
 */
@RunWith(NewProcessTestRunner.class)
@Config(qualifiers = "television")
public class MoreInfoTileActivityTVTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void infoKeyOnAHomeTileOpensMoreInfoOnThatTile() throws Exception {
        HubsActivity hubs = HubsActivityHomeTest.launchAtHome();
        // "News", the second row: programmes whose click opens their card, as more info needs.
        TVCardTileView second = tile(hubs, 1, 1);
        second.requestFocus();
        hubs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_INFO));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(hubs).getNextStartedActivity();
        assertEquals(MoreInfoTileActivityTV.class.getName(), started.getComponent().getClassName());
        MoreInfoTileActivityTV moreInfo = Robolectric.buildActivity(MoreInfoTileActivityTV.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MoreInfoFragment fragment = (MoreInfoFragment) moreInfo.getSupportFragmentManager().findFragmentByTag(MoreInfoFragment.class.getName());
        ViewPager2 pager = fragment.getViewPager();
        // The overlay pages through the items of the tile's section, open on the tile's own programme.
        assertEquals("home-news", MoreInfoTileActivityTV.section.getId());
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        HubsActivityHomeTest.idleUntil(() -> "Noon News".contentEquals(pageTitle(pager)));
        assertEquals("Noon News", String.valueOf(pageTitle(pager)));
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-television")
    public void homeTileOpensItsCardWithItsSectionsTypeAndKey() throws Exception {
        HubsActivity hubs = HubsActivityHomeTest.launchAtHome();
        TVCardTileView first = tile(hubs, 1, 0);
        // The tile shows its programme's title and, below it, its subtitle, each in its own place.
        TextView title = first.findViewById(R.id.tile_title);
        TextView subtitle = first.findViewById(R.id.tile_subtitle);
        HubsActivityHomeTest.idleUntil(() -> subtitle.length() > 0);
        assertEquals("Morning Bulletin", String.valueOf(title.getText()));
        assertTrue(title.isShown() && subtitle.isShown() && title.getHeight() > 0 && subtitle.getHeight() > 0);
        assertFalse(Rect.intersects(HubTabsTest.place(title), HubTabsTest.place(subtitle)));
        while (shadowOf(hubs).getNextStartedActivity() != null) {
            // what the start opened before the click
        }
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent card = shadowOf(hubs).getNextStartedActivity();
        assertEquals(CardActivityTV.class.getName(), card.getComponent().getClassName());
        Bundle params = card.getBundleExtra("params");
        assertEquals("program://alrelio/program-morning-bulletin", params.<FeedItem>getParcelable("feedItem").getId());
        assertEquals("default", params.getString("card_type"));
        assertEquals("home", params.getString("card_key"));

        // J22 on TV: the card's Related row shows its programmes by title, and a tile opens that programme's card.
        CardActivityTV cardActivity = Robolectric.buildActivity(CardActivityTV.class, card).setup().get();
        View[] related = {null};
        HubsActivityHomeTest.idleUntil(() -> (related[0] = CardActivityTest.shownTile(cardActivity, "Noon News")) != null);
        assertNotNull("no Related tile titled Noon News", related[0]);
        related[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(cardActivity).getNextStartedActivity();
        assertEquals("program://alrelio/program-noon-news", next.getBundleExtra("params").<FeedItem>getParcelable("feedItem").getId());

        // The card's More info opens the programme's more info card over it.
        View[] moreInfo = {null};
        HubsActivityHomeTest.idleUntil(() -> (moreInfo[0] = CardActivityTest.shown(cardActivity, view -> view instanceof Button
                && "More info".contentEquals(((Button) view).getText()))) != null);
        HubTabsTest.place(moreInfo[0]);
        // A news programme, only broadcast, offers nothing to buy or rent (Harbour Film's card does: VodStorePurchaseTest).
        assertNull(CardActivityTest.shown(cardActivity, view -> view instanceof Button && "Buy or rent".contentEquals(((Button) view).getText())));
        moreInfo[0].performClick();
        HubsActivityHomeTest.idleUntil(() -> cardActivity.getSupportFragmentManager().findFragmentByTag(MoreInfoCardFragment.TAG) != null);
        TextView cardTitle = cardActivity.getSupportFragmentManager().findFragmentByTag(MoreInfoCardFragment.TAG).requireView().findViewById(R.id.card_title);
        assertTrue(cardTitle.isShown());
        assertEquals("Morning Bulletin", String.valueOf(cardTitle.getText()));
    }

    /** The shown tile at the position of the home's row, once its programme is loaded. */
    public static TVCardTileView tile(HubsActivity hubs, int row, int position) throws InterruptedException {
        HomeAvenuesFragment home = (HomeAvenuesFragment) hubs.getSupportFragmentManager().findFragmentByTag("homeavenuesfragment");
        // The user moves down to the row, as the remote's down key does: only the rows on screen have views.
        HubsActivityHomeTest.idleUntil(() -> home.getAdapter() != null && home.getAdapter().size() > row);
        home.setSelectedPosition(row);
        HubsActivityHomeTest.idleUntil(() -> home.getRowViewHolder(row) != null
                && ((ListRowPresenter.ViewHolder) home.getRowViewHolder(row)).getGridView().getChildCount() > position);
        ItemBridgeAdapter.ViewHolder holder = (ItemBridgeAdapter.ViewHolder)
                ((ListRowPresenter.ViewHolder) home.getRowViewHolder(row)).getGridView().findViewHolderForAdapterPosition(position);
        TVCardTileView tile = (TVCardTileView) holder.getViewHolder().view;
        HubsActivityHomeTest.idleUntil(() -> tile.getTileData() != null && Boolean.TRUE.equals(tile.getTileData().metadataBuilt));
        assertTrue(tile.isShown());
        return tile;
    }

    /** The title that the pager's current page shows. */
    public static CharSequence pageTitle(ViewPager2 pager) {
        View page = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());
        TextView title = page == null ? null : page.findViewById(R.id.card_title);
        return title == null ? "" : title.getText();
    }
}
