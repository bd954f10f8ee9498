package com.alrelio.diamondcore.ui.home.tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRowPresenter;
import androidx.viewpager2.widget.ViewPager2;

import app.home.avenues.HomeAvenuesFragment;
import app.home.avenues.MoreInfoFragment;
import app.tile.TVCardTileView;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J20: the remote's info key on a TV home tile opens the "more info" overlay on that tile's section. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class MoreInfoTileActivityTVTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void infoKeyOnAHomeTileOpensMoreInfoOnItsSection() throws Exception {
        HubsActivity hubs = HubsActivityHomeTest.launchAtHome();
        HomeAvenuesFragment home = (HomeAvenuesFragment) hubs.getSupportFragmentManager().findFragmentByTag("homeavenuesfragment");
        HubsActivityHomeTest.idleUntil(() -> home.getRowViewHolder(0) != null
                && ((ListRowPresenter.ViewHolder) home.getRowViewHolder(0)).getGridView().getChildCount() > 1);
        ItemBridgeAdapter.ViewHolder holder = (ItemBridgeAdapter.ViewHolder)
                ((ListRowPresenter.ViewHolder) home.getRowViewHolder(0)).getGridView().findViewHolderForAdapterPosition(1);
        TVCardTileView second = (TVCardTileView) holder.getViewHolder().view;
        second.onKeyDown(KeyEvent.KEYCODE_INFO, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_INFO));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(hubs).getNextStartedActivity();
        assertEquals(MoreInfoTileActivityTV.class.getName(), started.getComponent().getClassName());
        MoreInfoTileActivityTV moreInfo = Robolectric.buildActivity(MoreInfoTileActivityTV.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MoreInfoFragment fragment = (MoreInfoFragment) moreInfo.getSupportFragmentManager().findFragmentByTag(MoreInfoFragment.class.getName());
        ViewPager2 pager = fragment.getViewPager();
        // The overlay pages through the items of the tile's section: Live TV, every channel of the server (3).
        assertEquals("home-live", MoreInfoTileActivityTV.section.getId());
        assertEquals(3, pager.getAdapter().getItemCount());
    }
}
