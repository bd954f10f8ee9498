package app.feed2;

import android.os.Parcelable;

/**
 * A value given for one language (a translation), parcelled by its subclasses.
 */
public abstract class LangItem implements Parcelable {
    private final String language;

    public LangItem(String language) {
        this.language = language;
    }

    /** The language code the value is given for. */
    public String langCode() {
        return language;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Makes the items of a subclass from a parcel. */
    public interface Creator<T> extends Parcelable.Creator<T> {
    }
}
