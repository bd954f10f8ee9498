/*
 * Pairs an app key that cannot change with an active flag and a purchase list that starts empty
 * and can be replaced.
 */
package app.vod;

import com.alrelio.vf.api.model.Purchase;

import java.util.ArrayList;

public final class AppKeyConfig {
	public final String appKey;
	public boolean active;
	public ArrayList<Purchase> entries;

	public AppKeyConfig(String appKey) {
		this.appKey = appKey;
		entries = new ArrayList<>();
	}
}
