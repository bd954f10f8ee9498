/*
 * When the callback's distributor matches the one given at construction, the discovery's product
 * id becomes VodManager.pendingId and is written to the default shared preferences. A
 * ProductIdChangedEvent is then posted. After that, VodManager.busy is recomputed from whether the
 * API client reports a non-blank in-app product list for this device.
 */
package app.vod;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import android.preference.PreferenceManager;

import app.event.ProductIdChangedEvent;
import app.garvemex.GarveMex;

import com.alrelio.diamondcore.base.DiamondApplication;
import com.alrelio.vf.api.model.Discovery;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Handles a discovery result for the configured distributor: stores its product id and refreshes the purchase flag
public final class DistributorSelectAction extends Lambda<Unit> implements Function2<String, Discovery, Unit> {
	public final String distributor;
	public final Context context;

	@Override
	public Unit invoke(String distributor, Discovery discovery) {
		// Calls for any other distributor return Unit at once and change nothing.
		if (Intrinsics.areEqual(distributor, this.distributor)) {
			String pid = discovery.productId;
			VodManager manager = VodManager.INSTANCE;
			// Only a changed id triggers the write and the event, so repeated discoveries with the
			// same id cause no extra preference writes or posts.
			if (!Intrinsics.areEqual(VodManager.pendingId, pid)) {
				VodManager.pendingId = pid;
				Context ctx = context;
				if (!TextUtils.isEmpty("videofutur_product_id")) {
					// With no context passed in, the application context is used instead.
					if (ctx == null) {
						ctx = DiamondApplication.Companion.getInstance().getApplicationContext();
					}
					if (ctx != null) {
						SharedPreferences sharedPreferences = ctx.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(ctx), 0);
						if (sharedPreferences != null) {
							SharedPreferences.Editor editor = sharedPreferences.edit();
							editor.putString("videofutur_product_id", pid);
							// commit() writes synchronously on the calling thread, so the value is
							// stored before the event below is posted.
							editor.commit();
						}
					}
				}
				// The event is posted even when no context could be found and nothing was written.
				org.greenrobot.eventbus.EventBus.getDefault().post(new ProductIdChangedEvent());
			}
			GarveMex api = VodManager.apiClient;
			// busy ends up false if there is no API client, no device uid, or a null or blank
			// product string.
			boolean hasProducts = false;
			if (api != null) {
				String uid = manager.getDeviceUid();
				if (uid != null) {
					String products = api.getStreamUrl(distributor, uid, "androidInAppPurchaseProducts");
					hasProducts = products != null && !kotlin.text.StringsKt.isBlank(products);
				}
			}
			VodManager.busy = hasProducts;
		}
		return Unit.INSTANCE;
	}

	public DistributorSelectAction(String s, Context context) {
		// The 2 is the arity, which matches Function2.
		super(2);
		distributor = s;
		this.context = context;
	}
}
