/*
 * Binds one LEDs.Entry to a pod picture and two text views. setEntry() stores the entry, sets bit
 * 2, notifies listeners of property 6 and requests a rebind. executeBindings() takes and clears
 * the bits under the lock. When bit 2 or 4 was pending, it passes the entry's LED array to the
 * PodImageView and the localized title and message to the text views.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources7.LocalizedText;
import app.util.ViewHelpers;
import app.help2.HelpActions;
import com.alrelio.wifimeshlib.help.LEDs;
import com.alrelio.wifimeshlib.ui.help.leds.PodImageView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Map;

public final class ItemLedHelpBindingImpl extends PodLedsItemBinding {

    /**
     * Bit 2 marks a new entry and bit 4 a full rebind from invalidateAll(). The -1 start value is replaced
     * when the constructor calls invalidateAll().
     */
    public long dirtyFlags = -1;

    public ItemLedHelpBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root ConstraintLayout, 1 the PodImageView, 2 the subtitle view and
        // 3 the title view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemLedHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (PodImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.podImageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LEDs.Entry entry = this.entry;
        Map<String, String> titleMap = null;
        int[] ledsStatus = null;
        // Mask 6 covers both the new-entry bit and the full-rebind bit, so either one refreshes
        // every view.
        long entryChanged = flags & 6;
        String titleText;
        String subtitleText;
        if (entryChanged != 0) {
            Map<String, String> subtitleMap;
            if (entry != null) {
                titleMap = entry.getTitle();
                subtitleMap = entry.getMessage();
                ledsStatus = entry.getLeds();
            } else {
                // With a null entry the LED array and both maps stay null, and the null array
                // still goes through ensureParameterNotNull before it reaches the pod image.
                subtitleMap = null;
                ledsStatus = null;
            }
            titleText = LocalizedText.getLocalizedText(titleMap);
            subtitleText = LocalizedText.getLocalizedText(subtitleMap);
        } else {
            titleText = null;
            subtitleText = null;
        }
        if (entryChanged != 0) {
            PodImageView podImageView = this.podImageView;
            ViewHelpers.ensureParameterNotNull(podImageView, "podImageView");
            ViewHelpers.ensureParameterNotNull(ledsStatus, "leds");
            // The pod image is updated first, then the title with the entry title and the subtitle
            // with the entry message.
            podImageView.setLedsStatus(ledsStatus);
            TextViewBindingAdapter.setText(this.titleView, titleText);
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object localFieldId, int requiredId) {
        return false;
    }

    @Override
    public final void updateViews() {
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object obj) {
        // Id 6 routes to setEntry() and id 15 is accepted as well. Any other id returns false, so
        // the caller knows the variable does not belong here.
        if (15 == localFieldId) {
            HelpActions eventHandler = (HelpActions) obj;
            return true;
        } else if (6 != localFieldId) {
            return false;
        } else {
            setEntry((LEDs.Entry) obj);
            return true;
        }
    }

    @Override
    public final void setEntry(LEDs.Entry entry) {
        this.entry = entry;
        synchronized (this) {
            // Bit 2 is inside the mask 6 that executeBindings() reads, so the scheduled pass
            // rebinds every view from this entry.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
}
