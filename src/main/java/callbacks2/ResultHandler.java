package callbacks2;

import androidx.fragment.app.FragmentActivity;

import com.alrelio.diamondcore.base.data.model.Location;

import java.util.List;

/**
 * Opens the purchase of an asset at its price locations (app.resources.BillingManager).
 * isSupported takes the asset id alone, separate from the three strings passed to dispatch.
 */
public interface ResultHandler {
    void dispatch(FragmentActivity host, List<? extends Location> locations, String title, String subtitle, String assetId, boolean isPending);
    boolean isSupported(String assetId);
}
