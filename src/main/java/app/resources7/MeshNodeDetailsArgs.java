/*
 * Navigation directions that carry a mesh node's MAC address, name and pod flag to the
 * node-details destination. getActionId names the navigation action, and getArguments packs the
 * three values under fixed keys that the destination must read by the same names. equals and
 * hashCode compare by value.
 */
package app.resources7;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class MeshNodeDetailsArgs implements NavDirections {
    /**
     * Every instance uses the same action, so only the arguments tell two directions apart.
     */
    public final int actionId = ResourceIds2.action_global_meshDashBoardNodeDetailsFragment;
    public final String macAddress;
    public final String name;
    public final boolean isPod;

    public MeshNodeDetailsArgs(String macAddress, String name, boolean isPod) {
        this.macAddress = macAddress;
        this.name = name;
        this.isPod = isPod;
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on each call, so changing it does not touch this object.
        Bundle bundle = new Bundle();
        bundle.putString("macAddress", this.macAddress);
        bundle.putString("name", this.name);
        bundle.putBoolean("isPod", this.isPod);
        return bundle;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    public String toString() {
        String str = this.macAddress;
        String str2 = this.name;
        boolean z = this.isPod;
        return "ActionGlobalMeshDashBoardNodeDetailsFragment(macAddress=" + str + ", name=" + str2 + ", isPod=" + z + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeshNodeDetailsArgs)) {
            return false;
        }
        MeshNodeDetailsArgs other = (MeshNodeDetailsArgs) obj;
        return Intrinsics.areEqual(this.macAddress, other.macAddress) && Intrinsics.areEqual(this.name, other.name) && this.isPod == other.isPod;
    }

    public int hashCode() {
        // The three fields are combined base-31 in the same order that equals checks them. A null
        // name adds 0 and isPod adds 1, so ("aa", null, true) gives hash("aa")*961 + 1.
        int hashCode = this.macAddress.hashCode() * 31;
        String str = this.name;
        int i = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        boolean z = this.isPod;
        return i + (z ? 1 : 0);
    }
}
