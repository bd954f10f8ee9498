/*
 * Describes navigation from network settings to the Wi-Fi QR code screen: a fixed action id plus
 * the network name and password. getArguments packs these into a fresh Bundle on each call.
 * Equality, hashing and the text form are all based on the two strings, so two actions with the
 * same ssid and password compare equal.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.resources7.ResourceIds2;

import com.alrelio.evvera.remotemediaclient.ParcelListWriter;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkSettingsToWifiQrCodeAction implements NavDirections {
    /**
     * Every instance uses the same id; only the arguments vary.
     */
    public final int actionId = ResourceIds2.action_meshNetworkSettings_to_meshNetworkSettingsWifiQrCode;
    public final String password;
    public final String ssid;

    public NetworkSettingsToWifiQrCodeAction(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
    }

    @Override
    public final Bundle getArguments() {
        // The keys "ssid" and "password" must match the argument names the destination reads.
        Bundle bundle = new Bundle();
        bundle.putString("ssid", this.ssid);
        bundle.putString("password", this.password);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    /**
     * Comparison is null-safe, so two null ssids count as equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkSettingsToWifiQrCodeAction)) {
            return false;
        }
        NetworkSettingsToWifiQrCodeAction networkSettingsToWifiQrCodeAction = (NetworkSettingsToWifiQrCodeAction) obj;
        if (!Intrinsics.areEqual(this.ssid, networkSettingsToWifiQrCodeAction.ssid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, networkSettingsToWifiQrCodeAction.password)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is ssid's hash times 31 plus password's hash, so both strings must be non-null
        // here or this throws NullPointerException. For example, ssid "a" (97) and password "b"
        // (98) give 97 * 31 + 98 = 3105.
        return this.password.hashCode() + (this.ssid.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String ssid = this.ssid;
        String password = this.password;
        return ParcelListWriter.concat("ActionMeshNetworkSettingsToMeshNetworkSettingsWifiQrCode(ssid=", ssid, ", password=", password, ")");
    }
}
