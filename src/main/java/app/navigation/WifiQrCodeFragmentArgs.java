/*
 * Holds the SSID and password that a Wi-Fi QR code screen receives, and rebuilds them from a
 * navigation Bundle. fromBundle checks ssid fully before it looks at password, so a bundle missing
 * both keys reports only ssid; a null value for either key also throws. equals and hashCode both
 * use the two strings.
 */
package app.navigation;

import static app.util.ViewHelpers.ensureParameterNotNull;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import app.util.ViewHelpers;
import com.alrelio.evvera.remotemediaclient.ParcelListWriter;

public final class WifiQrCodeFragmentArgs implements NavArgs {
    @NonNull
    public final String ssid;
    @NonNull
    public final String password;

    /**
     * Does not check its inputs; the non-null guarantee comes from fromBundle.
     */
    public WifiQrCodeFragmentArgs(@NonNull String ssid, @NonNull String password) {
        this.ssid = ssid;
        this.password = password;
    }

    public static final WifiQrCodeFragmentArgs fromBundle(Bundle bundle) {
        ensureParameterNotNull(bundle, "bundle");
        bundle.setClassLoader(WifiQrCodeFragmentArgs.class.getClassLoader());
        String ssid;
        if (bundle.containsKey("ssid")) {
            // getString yields null for a value that is not a String, which then fails the null
            // check like an explicit null.
            ssid = bundle.getString("ssid");
            if (ssid == null) {
                throw new IllegalArgumentException("Argument \"ssid\" is marked as non-null but was passed a null value.");
            } else if (bundle.containsKey("password")) {
                String password = bundle.getString("password");
                if (password == null) {
                    throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
                } else {
                    return new WifiQrCodeFragmentArgs(ssid, password);
                }
            } else {
                throw new IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"ssid\" is missing and does not have an android:defaultValue");
        }
    }

    @NonNull
    @Override
    public String toString() {
        return ParcelListWriter.concat("MeshWifiQrCodeFragmentArgs(ssid=", this.ssid, ", password=", this.password, ")");
    }

    @Override
    public int hashCode() {
        int ssidHash = this.ssid.hashCode();
        // Example: an ssid hash of 10 and a password hash of 7 give 10 * 31 + 7 = 317.
        return ssidHash * 31 + this.password.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WifiQrCodeFragmentArgs)) {
            return false;
        } else {
            WifiQrCodeFragmentArgs args = (WifiQrCodeFragmentArgs)other;
            // ssid is compared first; a mismatch there returns false without comparing passwords.
            if (!ViewHelpers.equalsNullSafe(this.ssid, args.ssid)) {
                return false;
            } else {
                return ViewHelpers.equalsNullSafe(this.password, args.password);
            }
        }
    }
}
