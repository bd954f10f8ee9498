package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.base.data.model.Location;
import com.alrelio.diamondcore.base.data.model.PriceOption;
import com.alrelio.diamondcore.base.data.model.PurchaseInfo;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * J51: a title's Rent (BillingManager.dispatch, as the card's ShowLocationsAction calls it) opens the purchase
 * sheet for the title. The device has no Play store (billing is not rebuilt) and no VOD store answers the
 * price, so the sheet ends on its failure step and nothing is bought.
 */
@RunWith(NewProcessTestRunner.class)
public class PayFragmentTest {

    @Test
    public void rentingWithoutPlayOrStoreEndsOnTheFailureStep() {
        FragmentActivity card = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PriceOption rent = new PriceOption("3.99", "EUR", "3,99 €", "rent_title_1");
        Location location = new Location("loc-1", null, null, null, null, null, null, null, null, null, null, null, null,
                new PurchaseInfo("vti-1", "HD", "P2D", Collections.singletonList(rent)), null, null, null);

        BillingManager.getInstance().dispatch(card, Collections.singletonList(location), "Title", null, "asset-1", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Fragment sheet = card.getSupportFragmentManager().getFragments().get(0);
        assertEquals(PayFragment.class, sheet.getClass());
        ViewAnimator steps = sheet.requireView().findViewById(R.id.pay_animator);
        assertNotNull(steps);
        assertTrue(((PayFragment) sheet).getDialog().isShowing());
        assertEquals(3, steps.getDisplayedChild());
    }
}
