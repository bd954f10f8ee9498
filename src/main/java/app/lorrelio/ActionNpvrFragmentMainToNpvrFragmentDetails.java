/*
 * Describes one navigation step from the main recordings screen to the details screen, carrying a
 * title and an Item. The navigation component reads getActionId to pick the destination and
 * getArguments to build the argument Bundle. NpvrFragmentDetailsArgs.fromBundle reads the same
 * "title" and "item" keys back on the receiving side. equals, hashCode and toString use only title
 * and item, so two instances with equal values count as the same directions.
 */
package app.lorrelio;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import app.resources4.ViewIds;

import com.alrelio.diamondcore.npvr.model.Item;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ActionNpvrFragmentMainToNpvrFragmentDetails implements NavDirections {

    public final String title;

    public final Item item;

    public final int actionId;

    public ActionNpvrFragmentMainToNpvrFragmentDetails(String title, Item item) {
        this.title = title;
        this.item = item;
        // The action id is the same for every instance and does not depend on the arguments.
        this.actionId = ViewIds.action_npvrFragmentMain_to_npvrFragmentDetails;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("title", this.title);
        // Item's type is fixed, so the same branch runs on every call. Parcelable is checked first
        // and Serializable second, and a type that is neither makes every getArguments call throw.
        if (Parcelable.class.isAssignableFrom(Item.class)) {
            bundle.putParcelable("item", this.item);
        } else if (Serializable.class.isAssignableFrom(Item.class)) {
            bundle.putSerializable("item", (Serializable) (Object) this.item);
        } else {
            throw new UnsupportedOperationException(Item.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionNpvrFragmentMainToNpvrFragmentDetails)) {
            return false;
        }
        ActionNpvrFragmentMainToNpvrFragmentDetails actionNpvrFragmentMainToNpvrFragmentDetails = (ActionNpvrFragmentMainToNpvrFragmentDetails) obj;
        // Intrinsics.areEqual handles null, so two null titles or two null items count as equal.
        if (!Intrinsics.areEqual(this.title, actionNpvrFragmentMainToNpvrFragmentDetails.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.item, actionNpvrFragmentMainToNpvrFragmentDetails.item)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.title;
        int i = 0;
        // Multiplies the title's hash by 31 and adds the item's hash, counting null as 0. For
        // example, a title hash of 2 and an item hash of 5 give 2*31+5 = 67.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        Item item2 = this.item;
        if (item2 != null) {
            i = item2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionNpvrFragmentMainToNpvrFragmentDetails(title=");
        sb.append(this.title);
        sb.append(", item=");
        sb.append(this.item);
        sb.append(')');
        return sb.toString();
    }
}
