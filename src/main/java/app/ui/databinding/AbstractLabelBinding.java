/*
 * Holds the single text view of an empty-section label row and the EmptySectionData it shows; a
 * subclass implements setLabel and copies the data's text into the view. No local fields are
 * watched, so changes to the data object are not observed.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.access.ui.EmptySectionData;

public abstract class AbstractLabelBinding extends androidx.databinding.ViewDataBinding {
    public static final int NO_ID;

    @NonNull
    public final android.widget.TextView textView;

    public EmptySectionData label;

    static {
        NO_ID = 0;
    }

    public abstract void setLabel(@Nullable EmptySectionData label);

    public AbstractLabelBinding(
            Object component,
            View root,
            TextView textView) {
        super(component, root, 0);

        this.textView = textView;
    }
}
