/*
 * Downloads a per-customer log configuration on a background thread and applies it to the owning
 * AdPlayer. When AdPlayer.debugEnabled is already set, no request is made and the cached
 * AdPlayer.debugLogMap is reapplied. Otherwise a GET is issued, and a 200 body is applied only if
 * it is enabled, names the current customer, and names either no package or this app's package.
 */
package com.telvanex.voplayer;

import app.player.AdPlayer;

import util.AndroidVersion;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigFetchThread extends Thread {

    public final AdPlayer owner;

    public ConfigFetchThread(AdPlayer adPlayer) {
        this.owner = adPlayer;
    }

    @Override
    public final void run() {
        AndroidVersion.HttpResponse httpResponse;
        String url = "https://streams.example/logConfig/" + AdPlayer.getCustomerId() + "_logConfig.json";
        if (!AdPlayer.debugEnabled) {
            httpResponse = AndroidVersion.request(url, "GET", null, null, false);
        } else {
            this.owner.applyDebugMap(AdPlayer.debugLogMap);
            return;
        }
        // A null response means the request itself failed and is the only case reported to the
        // owner; non-200 statuses end the run with no callback.
        if (httpResponse == null) {
            owner.notifyConfigFailed();
        } else if (httpResponse.statusCode == 200) {
            try {
                JSONObject json_config = new JSONObject(new String(httpResponse.body));
                boolean isEnabled = json_config.getBoolean("isEnabled");
                String customer = json_config.getString("customer");
                String packageName = json_config.getString("packageName");
                if (!isEnabled) {
                    return;
                }
                if (!customer.equals(AdPlayer.getCustomerId())) {
                    return;
                }
                // An empty packageName skips the package check, so the config applies to any app
                // of this customer.
                if (packageName != null) {
                    if (packageName.length() > 0) {
                        if (!packageName.equals(AdPlayer.getContext(this.owner).getPackageName())) {
                            return;
                        }
                    }
                }
                // loadDebugConfig fills AdPlayer.debugLogMap from the "config" array before that
                // map is applied. debugEnabled is set last, so a JSONException anywhere above
                // leaves it false and a later run downloads again.
                AdPlayer.loadDebugConfig(this.owner, json_config.getJSONArray("config"));
                this.owner.applyDebugMap(AdPlayer.debugLogMap);
                AdPlayer.debugEnabled = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
