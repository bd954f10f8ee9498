/*
 * Static helpers for reading list items from a Parcel and naming network type codes.
 */
package app.feed2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelUtils {
    public static <T> int readAndAdd(Parcelable.Creator<T> creator, Parcel in, ArrayList<T> dest, int size, int position) {
        // Reads one item, appends it, and returns the position advanced by size.
        dest.add(creator.createFromParcel(in));
        return position + size;
    }

    public static String networkTypeName(int type) {
        switch (type) {
            case 1: return "WIFI";
            case 2: return "MOBILE";
            case 3: return "ETHERNET";
            case 4: return "OTHER";
            case 5: return "NONE";
            // Codes outside 1 to 5 give the string "null", not a null reference.
            default: return "null";
        }
    }
}
