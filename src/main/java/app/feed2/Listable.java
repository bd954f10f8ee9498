/*
 * Contract for comparable list entries that expose an id, name and icons.
 */
package app.feed2;

import android.graphics.drawable.Drawable;

public interface Listable extends Comparable<Listable> {

    Drawable getDefaultIcon();

    Drawable getIcon();

    String getId();

    CharSequence getName();
}
