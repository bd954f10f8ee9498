/*
 * Binds a Device to a row made of an icon, a container and two text views. setVariable stores the
 * device and sets dirty bit 2, while invalidateAll sets bit 4, and both request a rebind.
 * executeBindings then takes and clears the flags under the object lock and writes the views. The
 * title shows the model, else the OS, else the name, and the subtitle shows the name. The icon is
 * hidden for persistent devices.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.device.ui.DevicePresenter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ViewHelpers;
import com.alrelio.diamondcore.auth.Device;

import java.util.Objects;

public final class DeviceBinding extends AbstractBinding {
    /**
     * Starts with all bits set, and the constructor's invalidateAll then replaces this with 4.
     */
    public long dirtyFlags = -1;

    /**
     * Device
     *
     * @param bindingComponent
     * @param view
     */

    public DeviceBinding(final androidx.databinding.DataBindingComponent bindingComponent,
            final View view     ) {
        // mapBindings finds 4 views in the layout, and the private constructor reads index 0 as
        // the container, 1 as the title, 2 as the subtitle and 3 as the icon.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private DeviceBinding(final androidx.databinding.DataBindingComponent bindingComponent,
            final View view, final Object[] bindings) {
        super(
            bindingComponent,
            view,
                (ImageView) bindings[3],
                (LinearLayout) bindings[0],
                (TextView) bindings[1],
                (TextView) bindings[2]
        );
        // Checks that a binding component is present, because executeBindings takes the
        // DevicePresenter from it.
        ensureBindingComponentIsNotNull(DevicePresenter.class);
        ((ImageView) iconView).setTag(null);
        ((LinearLayout) container).setTag(null);
        titleView.setTag(null);
        ((TextView) subtitleView).setTag(null);
        // Stores this binding on the root view under the data-binding tag so the library can find
        // it from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, such as the reset value 4 or a new device's 2, means a bind pass is
            // still pending.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 falls in mask 6 = 2|4, which every step of executeBindings() uses, so a reset rebinds
            // everything.
            this.dirtyFlags = 4;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, final Object object, final int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(final int fieldId, final Object object) {
        boolean handled = true;
        if (15 == fieldId) {
            // Not marked dirty, because executeBindings() never reads dataObject.
            this.dataObject = (app.device.ui.DevicePresenter) object;
        } else {
            // Only ids 15 and 6 are accepted, and any other id returns false so the caller knows
            // this binding does not own it.
            if (6 != fieldId){return false;}
                handled = true;
                this.tagObject = (com.alrelio.diamondcore.auth.Device) object;
                synchronized (this) {
                    this.dirtyFlags  = this.dirtyFlags | 2L;
                }
                this.notifyPropertyChanged(6);
                this.requestRebind();
        }
        return handled;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setVariable during binding sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Device device = (Device) this.tagObject;
        String deviceOs = null;
        String deviceName = null;
        String deviceModel = null;
        boolean modelMissing = false;
        boolean useName = false;
        String displayText = null;
        if ((dirtyFlags & 6L) != 0L) {
            if (device != null) {
                deviceName = device.getDeviceName();
                deviceModel = device.getDeviceModel();
            }
            modelMissing = deviceModel == null;
            // Bit 64 means the OS must be read because the model is null, and bit 32 means the
            // model is used. Mask 14 covers bits 2 and 4, so this test always passes inside the
            // outer one.
            if ((dirtyFlags & 14L) != 0L) {
                if (modelMissing) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
        }
        // For a null model only the OS is read, otherwise getDeviceModel is read a second time. A
        // null device leaves both values null.
        if ((dirtyFlags & 96L) != 0L) {
            if ((dirtyFlags & 64L) != 0L && device != null) {
                deviceOs = device.getDeviceOS();
            }
            if ((dirtyFlags & 32L) != 0L && device != null) {
                deviceModel = device.getDeviceModel();
            }
        }
        if ((dirtyFlags & 6L) != 0L) {
            // fall back to the OS when the model is missing, and to the name when both are
            if (modelMissing) {
                deviceModel = deviceOs;
            }
            // If the model is null and the OS is set, the title shows the OS. If both are null,
            // useName is true and the title shows the name.
            useName = deviceModel == null;
            if ((dirtyFlags & 6L) != 0L) {
                if (useName) {
                    // Bits 16 and 8 record which text was chosen, and nothing later reads them.
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
        }
        if ((dirtyFlags & 6L) != 0L) {
            displayText = useName ? deviceName : deviceModel;
        }
        if ((dirtyFlags & 6L) != 0L) {
            app.device.ui.DevicePresenter presenter = this.mBindingComponent.getDevicePresenter();
            ImageView icon = (ImageView) this.iconView;
            // Throws if the component returns no presenter, and the presenter is not otherwise
            // used here.
            Objects.requireNonNull(presenter);
            ViewHelpers.ensureParameterNotNull(icon, "imageView");
            // tagObject must be set before a bind pass reaches this line, because a null device
            // gets past the earlier guards and is rejected only here.
            ViewHelpers.ensureParameterNotNull(device, "device");
            // 8 is View.GONE and 0 is View.VISIBLE, so the icon hides only when getPersistent()
            // equals Boolean.TRUE, and a null or false value shows it.
            icon.setVisibility(ViewHelpers.equalsNullSafe(device.getPersistent(), Boolean.TRUE) ? 8 : 0);
            TextViewBindingAdapter.setText(this.titleView, displayText);
            // The subtitle always shows the raw name, even when the title has already fallen back
            // to it.
            TextViewBindingAdapter.setText((TextView) this.subtitleView, deviceName);
        }
    }
}
