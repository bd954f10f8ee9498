/*
 * Bundles the arguments for a node-details destination: a MAC address, a display name and a pod
 * flag. fromBundle nests its checks so the first failing one decides the exception: macAddress
 * must be present and non-null, name must be present but may be null, and isPod may be absent.
 * hashCode and equals use the same three fields in the same order.
 */
package app.navigation;

import static app.util.ViewHelpers.ensureParameterNotNull;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import app.util.ViewHelpers;

public final class NodeDetailsFragmentArgs implements NavArgs {
    /**
     * Never null when built by fromBundle; hashCode dereferences it directly.
     */
    public final String macAddress;
    /**
     * May be null: fromBundle only requires the key, and hashCode maps a null name to 0.
     */
    public final String name;
    public final boolean isPod;


    public NodeDetailsFragmentArgs(String macAddress, String name, boolean isPod) {
        this.macAddress = macAddress;
        this.name = name;
        this.isPod = isPod;
    }


    public static final NodeDetailsFragmentArgs fromBundle(Bundle bundle) {
        boolean isPod;
        ensureParameterNotNull(bundle, "bundle");
        bundle.setClassLoader(NodeDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("macAddress")) {
            String macAddress = bundle.getString("macAddress");
            if (macAddress != null) {
                if (bundle.containsKey("name")) {
                    String name = bundle.getString("name");
                    // isPod is the only argument with a fallback; an absent key gives false rather
                    // than an error.
                    if (bundle.containsKey("isPod")) {
                        isPod = bundle.getBoolean("isPod");
                    } else {
                        isPod = false;
                    }
                    return new NodeDetailsFragmentArgs(macAddress, name, isPod);
                }
                throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"macAddress\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"macAddress\" is missing and does not have an android:defaultValue");
    }

    @NonNull
    @Override
    public String toString() {
        String macAddress = this.macAddress;
        String name = this.name;
        boolean isPod = this.isPod;
        StringBuilder sb = new StringBuilder("MeshDashBoardNodeDetailsFragmentArgs(macAddress=");
        sb.append(macAddress);
        sb.append(", name=");
        sb.append(name);
        sb.append(", isPod=");
        sb.append(isPod);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Example: macAddress hash 3, name hash 4 and isPod true give (3 * 31 + 4) * 31 + 1 =
        // 3008; a null name counts as 0.
        int hashCode = this.macAddress.hashCode() * 31;
        String name = this.name;
        int combined = (hashCode + (name == null ? 0 : name.hashCode())) * 31;
        return combined + (this.isPod ? 1 : 0);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof NodeDetailsFragmentArgs)) {
            return false;
        } else {
            NodeDetailsFragmentArgs other = (NodeDetailsFragmentArgs) obj;
            // Fields are compared in the order macAddress, name, isPod, stopping at the first
            // mismatch.
            if (!ViewHelpers.nullSafeEquals(this.macAddress, other.macAddress)) {
                return false;
            }
            if (!ViewHelpers.nullSafeEquals(this.name, other.name)) {
                return false;
            }
            return this.isPod == other.isPod;
        }
    }
}
