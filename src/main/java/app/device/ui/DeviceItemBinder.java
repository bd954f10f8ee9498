/*
 * Binds a Device to a row view. It wires the container's click handler, makes the container
 * focusable unless the device is marked persistent, and attaches a DeleteIconFocusListener that
 * recolors the delete icon on focus changes.
 */
package app.device.ui;

import kotlin.jvm.internal.Intrinsics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrelio.diamondcore.auth.Device;

import app.resources4.ViewIds;

import androidx.leanback.widget.RowPresenter;

import app.hub.MultiPurposeClickListener;

import adapters.ListAdapter;


public final class DeviceItemBinder extends ListAdapter {
    /**
     * Holds the same value as the layout id given to the superclass; getViewType returns it.
     */
    public final int viewType;

    public DeviceItemBinder(int layoutId) {
        super(layoutId);
        this.viewType = layoutId;
    }

    @Override
    public final void bind(Object obj, RowPresenter.ViewHolder viewHolder) {
        Device device = (Device) obj;
        // The cast above lets null through, so this check is what rejects a null item.
        Intrinsics.checkNotNullParameter(device, "data");
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        ImageView imageView = viewHolder.view.findViewById(ViewIds.deleteImageView);
        LinearLayout linearLayout = viewHolder.view.findViewById(ViewIds.deviceContainer);
        linearLayout.setOnClickListener(new MultiPurposeClickListener(device, viewHolder, 1));
        // A null persistent flag counts as not persistent, since only Boolean.TRUE matches;
        // persistent rows are made unfocusable, so key navigation skips them and their icon gets
        // no focus tint.
        if (Intrinsics.areEqual(device.getPersistent(), Boolean.TRUE)) {
            linearLayout.setFocusable(false);
            linearLayout.setFocusableInTouchMode(false);
        } else {
            linearLayout.setFocusable(true);
        }
        linearLayout.setOnFocusChangeListener(new DeleteIconFocusListener(imageView, linearLayout));
    }

    @Override
    public final int getViewType() {
        return this.viewType;
    }
}
