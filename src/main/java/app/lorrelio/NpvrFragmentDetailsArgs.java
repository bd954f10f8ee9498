/*
 * Rebuilds the title and Item handed to the recording details screen from the Bundle written by
 * ActionNpvrFragmentMainToNpvrFragmentDetails. fromBundle is the entry point: it requires both
 * keys to be present and throws IllegalArgumentException otherwise, so the "title" key must exist
 * even when its value is null. equals, hashCode and toString use only the two values.
 */
package app.lorrelio;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.alrelio.diamondcore.npvr.model.Item;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class NpvrFragmentDetailsArgs implements NavArgs {
    public final String title;

    public final Item item;

    public NpvrFragmentDetailsArgs(String str, Item item2) {
        this.title = str;
        this.item = item2;
    }

    public static final NpvrFragmentDetailsArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Setting the class loader first lets the Bundle find the app's Item class when it
        // unparcels; without it, reading a custom Parcelable can fail.
        bundle.setClassLoader(NpvrFragmentDetailsArgs.class.getClassLoader());
        // Presence is tested with containsKey, so a key stored with a null value still passes and
        // yields a null title or item.
        if (bundle.containsKey("title")) {
            String string = bundle.getString("title");
            if (bundle.containsKey("item")) {
                if (Parcelable.class.isAssignableFrom(Item.class) || Serializable.class.isAssignableFrom(Item.class)) {
                    // bundle.get returns whatever was stored under the key, so a value of another
                    // type under "item" fails here with ClassCastException.
                    Item item2 = (Item) bundle.get("item");
                    return new NpvrFragmentDetailsArgs(string, item2);
                }
                throw new UnsupportedOperationException(Item.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            throw new IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NpvrFragmentDetailsArgs)) {
            return false;
        }
        NpvrFragmentDetailsArgs npvrFragmentDetailsArgs = (NpvrFragmentDetailsArgs) obj;
        if (!Intrinsics.areEqual(this.title, npvrFragmentDetailsArgs.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.item, npvrFragmentDetailsArgs.item)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.title;
        int i = 0;
        // Uses the same formula as the action class: the title's hash times 31 plus the item's
        // hash, with null counting as 0.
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
        sb.append("NpvrFragmentDetailsArgs(title=");
        sb.append(this.title);
        sb.append(", item=");
        sb.append(this.item);
        sb.append(')');
        return sb.toString();
    }
}
