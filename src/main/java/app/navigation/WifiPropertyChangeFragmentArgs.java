/*
 * Carries four required arguments for a Wi-Fi property change screen: a NetworkConfiguration and
 * the three strings wifiNetwork, wifiNetworkProperty and input. fromBundle reads them in that
 * order from the keys config, wifi_network, wifi_network_property and input, throwing
 * IllegalArgumentException at the first key that is absent or holds null, so every instance it
 * builds has four non-null fields. equals compares the same four fields in the same order, and
 * hashCode folds all four together.
 */
package app.navigation;

import static app.util.ViewHelpers.ensureParameterNotNull;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import app.util.WifiEnumUtil;
import app.util.ViewHelpers;
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;

import java.io.Serializable;

public final class WifiPropertyChangeFragmentArgs implements NavArgs {
    @NonNull
    public final MeshDashBoardManager2.NetworkConfiguration config;
    @NonNull
    public final String wifiNetwork;
    @NonNull
    public final String wifiNetworkProperty;
    @NonNull
    public final String input;

    /**
     * Stores the references without checks; only fromBundle enforces the non-null contract.
     */
    public WifiPropertyChangeFragmentArgs(@NonNull MeshDashBoardManager2.NetworkConfiguration config, @NonNull String wifiNetwork, @NonNull String wifiNetworkProperty, @NonNull String input) {
        this.config = config;
        this.wifiNetwork = wifiNetwork;
        this.wifiNetworkProperty = wifiNetworkProperty;
        this.input = input;
    }

    public static final WifiPropertyChangeFragmentArgs fromBundle(Bundle bundle) {
        ensureParameterNotNull(bundle, "bundle");
        // Lets the Bundle resolve the NetworkConfiguration class when it unmarshals the stored
        // config value.
        bundle.setClassLoader(WifiPropertyChangeFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("config")) {
            throw new IllegalArgumentException("Required argument \"config\" is missing and does not have an android:defaultValue");
        }
        // Inspects the class, not the value: if NetworkConfiguration is neither Parcelable nor
        // Serializable, every call fails here with UnsupportedOperationException, even when the
        // key holds a value.
        if (!Parcelable.class.isAssignableFrom(MeshDashBoardManager2.NetworkConfiguration.class)
                && !Serializable.class.isAssignableFrom(MeshDashBoardManager2.NetworkConfiguration.class)) {
            throw new UnsupportedOperationException((MeshDashBoardManager2.NetworkConfiguration.class
                    .getName() + " must implement Parcelable or Serializable or must be an Enum."));
        }
        // bundle.get returns Object, so a value of another type fails this cast with
        // ClassCastException rather than with the argument errors below.
        MeshDashBoardManager2.NetworkConfiguration config = (MeshDashBoardManager2.NetworkConfiguration) bundle.get("config");
        if (config == null) {
            throw new IllegalArgumentException("Argument \"config\" is marked as non-null but was passed a null value.");
        }
        // Bundle keys are snake_case while the fields are camelCase; a caller must write
        // wifi_network, not wifiNetwork, or this check throws.
        if (!bundle.containsKey("wifi_network")) {
            throw new IllegalArgumentException("Required argument \"wifi_network\" is missing and does not have an android:defaultValue");
        }
        String wifiNetwork = bundle.getString("wifi_network");
        if (wifiNetwork == null) {
            throw new IllegalArgumentException("Argument \"wifi_network\" is marked as non-null but was passed a null value.");
        }
        // Order matters for diagnostics: a bundle missing both wifi_network_property and input
        // reports only wifi_network_property.
        if (!bundle.containsKey("wifi_network_property")) {
            throw new IllegalArgumentException("Required argument \"wifi_network_property\" is missing and does not have an android:defaultValue");
        }
        String wifiNetworkProperty = bundle.getString("wifi_network_property");
        if (wifiNetworkProperty == null) {
            throw new IllegalArgumentException("Argument \"wifi_network_property\" is marked as non-null but was passed a null value.");
        }
        // input is read with getString, so a value that is not a String comes back null and the
        // null check below throws.
        if (!bundle.containsKey("input")) {
            throw new IllegalArgumentException("Required argument \"input\" is missing and does not have an android:defaultValue");
        }
        String wifiPropertyInput = bundle.getString("input");
        if (wifiPropertyInput == null) {
            throw new IllegalArgumentException("Argument \"input\" is marked as non-null but was passed a null value.");
        }
        return new WifiPropertyChangeFragmentArgs(config, wifiNetwork, wifiNetworkProperty, wifiPropertyInput);
    }

    @NonNull
    @Override
    public String toString() {
        MeshDashBoardManager2.NetworkConfiguration config = this.config;
        String wifiNetwork = this.wifiNetwork;
        String wifiNetworkProperty = this.wifiNetworkProperty;
        String input = this.input;
        return "MeshWifiPropertyChangeFragmentArgs(config=" + config + ", wifiNetwork=" + wifiNetwork + ", wifiNetworkProperty=" + wifiNetworkProperty + ", input=" + input + ")";
    }

    @Override
    public int hashCode() {
        // Starts from the config hash times 31 and threads the running value through
        // WifiEnumUtil.combineHash for the two property strings before adding the input hash.
        int configHash = this.config.hashCode() * 31;
        int networkHash = WifiEnumUtil.combineHash(this.wifiNetwork, configHash, 31);
        int propertyHash = WifiEnumUtil.combineHash(this.wifiNetworkProperty, networkHash, 31);
        return this.input.hashCode() + propertyHash;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WifiPropertyChangeFragmentArgs)) {
            return false;
        } else if (!ViewHelpers.nullSafeEquals(this.config, ((WifiPropertyChangeFragmentArgs)other).config)) {
            return false;
        } else if (!ViewHelpers.nullSafeEquals(this.wifiNetwork, ((WifiPropertyChangeFragmentArgs)other).wifiNetwork)) {
            return false;
        } else if (!ViewHelpers.nullSafeEquals(this.wifiNetworkProperty, ((WifiPropertyChangeFragmentArgs)other).wifiNetworkProperty)) {
            return false;
        } else {
            return ViewHelpers.nullSafeEquals(this.input, ((WifiPropertyChangeFragmentArgs)other).input);
        }
    }
}
