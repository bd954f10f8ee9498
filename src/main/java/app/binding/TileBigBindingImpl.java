/*
 * Binds a tile's title, channel logo and image from a TileData, and routes clicks on the tile to a
 * TileBinder. setVariable stores the data (id 6) or the binder (id 15) and marks dirty bits; a
 * whole-object change on the registered data also marks bit 1, and invalidateAll marks bit 4.
 * executeBindings clears the flags under the lock and uses them to pick what to redo: bit 4
 * attaches the listeners, and bit 1 or 4 rebinds the views through the component's TileBinder. The
 * click callbacks read the stored binder and data when the click happens, so a binder set later
 * still receives clicks without a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.tile.TileBinder;
import app.feed2.Channel;
import app.ui.listeners.LongClickListener;
import app.ui.listeners.PositionClickListener;
import com.alrelio.diamondcore.ui.common.ChannelLogoView;
import com.alrelio.diamondcore.ui.tile.TileView;
import tile.TileData;

import java.util.Objects;

public final class TileBigBindingImpl extends AbstractBinding implements PositionClickListener.PositionClickCallback, LongClickListener.LongClickHandler {
    public final TileView tileView;
    /**
     * The listeners are built once with the binding and attached only on a full rebind (bit 4).
     */
    public final PositionClickListener onClickListener = new PositionClickListener(this, 1);
    public final LongClickListener onLongClickListener = new LongClickListener(this);
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with 4.
     */
    public long dirtyFlags = -1L;

    public TileBigBindingImpl(DataBindingComponent component, View root) {
        // mapBindings collects four views from the root: index 0 is the tile view, 1 the image
        // container, 2 the title and 3 the logo, as the private constructor casts them.
        this(component, root, mapBindings(component, root, 4, null, null));
    }

    private TileBigBindingImpl(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, (ChannelLogoView) objects[3], (View) objects[1], null, (TextView) objects[2]);
        ensureBindingComponentIsNotNull(TileBinder.class);
        tileView = (TileView) objects[0];
        tileView.setTag(null);
        ((ChannelLogoView) iconView).setTag(null);
        container.setTag(null);
        titleView.setTag(null);
        // The root carries this binding under androidx.databinding.library.R.id.dataBinding once the mapped views' tags
        // are cleared.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone triggers both listener attachment and a view rebind, because the data
            // mask 5 includes it.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the TileData registered in setVariable.
                return onChangeTileData(fieldId, (TileData) object);
        }
        return false;
    }

    private boolean onChangeTileData(int fieldId, TileData tileData) {
        // Only fieldId 0 marks the data dirty; other property ids return false, so a change to a
        // single TileData property does not rebind this tile.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        boolean handled = true;
        switch (localFieldId) {
            case 6:
                // Registering the new object under slot 0 replaces the previous registration, so
                // changes on an old TileData stop reaching onFieldChange.
                updateRegistration(0, (TileData) object);
                dataObject = (TileData) object;
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                notifyPropertyChanged(6);
                requestRebind();
                break;

            case 15:
                // Bit 2 matches neither mask in executeBindings, so a new binder updates no view;
                // the click callbacks read it directly.
                tagObject = (TileBinder) object;
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                notifyPropertyChanged(15);
                requestRebind();
                break;

            default:
                handled = false;
                break;
        }
        return handled;
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsLocal = 0;
        TileData tileData;
        Channel channel = null;
        CharSequence tileDataTitle = null;
        boolean showLogo = false;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        tileData = (TileData) dataObject;
        // Example: after setVariable(6) the flags are 1, so 1 & 5 reads the data and rebinds the
        // views, while 1 & 4 is 0 and the listeners stay as attached. With null data the views are
        // bound with a null title, a null channel and the logo flag false.
        if ((dirtyFlagsLocal & 5L) != 0 && tileData != null) {
            tileDataTitle = tileData.title;
            channel = tileData.channel;
            showLogo = tileData.showChannelLogo;
        }
        if ((dirtyFlagsLocal & 4L) != 0) {
            tileView.setOnClickListener(onClickListener);
            tileView.setOnLongClickListener(onLongClickListener);
        }
        if ((dirtyFlagsLocal & 5L) != 0) {
            mBindingComponent.getTileBinder().bindChannelLogo((ChannelLogoView) iconView, channel, showLogo);
            mBindingComponent.getTileBinder().bindImage((ImageView) container, tileData);
            TextViewBindingAdapter.setText(titleView, tileDataTitle);
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        TileBinder tagObjectNullChecked;
        TileData tileData;
        tagObjectNullChecked = (TileBinder) tagObject;
        tileData = (TileData) dataObject;
        // Without a binder the click is dropped; the data is passed on even when it is null.
        if (tagObjectNullChecked == null) {
            return;
        }
        tagObjectNullChecked.onTileClick(view, tileData);
    }

    @Override
    public boolean handleLongClick(View view) {
        TileBinder tagObjectNullChecked;
        tagObjectNullChecked = (TileBinder) tagObject;
        if (tagObjectNullChecked == null) {
            return false;
        }
        // Both paths return false, so the long click is never consumed; with a binder present, a
        // null view makes checkNotNullParameter throw first.
        Objects.requireNonNull(tagObjectNullChecked);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        return false;
    }
}
