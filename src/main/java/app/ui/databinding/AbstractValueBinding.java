/*
 * Holds the chevron, title, detail and status views of a key/value row and the KeyValueData it
 * shows; ItemKeyValueTextBindingImpl implements setValue and the binding. No fields inside the
 * data are watched, so a changed pair is only shown after the binding is asked to rebind.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.access.ui.KeyValueData;

public abstract class AbstractValueBinding extends androidx.databinding.ViewDataBinding {
    public static final int NO_ID;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView chevronView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView detailView;
    @NonNull
    public final android.widget.TextView statusView;

    public KeyValueData<String> value;

    static {
        NO_ID = 0;
    }

    public abstract void setValue(@Nullable KeyValueData<String> value);

    /**
     * Parameters arrive in chevron, title, status, detail order, which differs from the field
     * order above; callers must pass the views in this order.
     */
    public AbstractValueBinding(
            Object component,
            View root,
            AppCompatImageView chevronView,
            TextView titleView,
            TextView statusView,
            TextView detailView) {
        super(component, root, 0);

        this.chevronView = chevronView;
        this.titleView = titleView;
        this.statusView = statusView;
        this.detailView = detailView;
    }
}
