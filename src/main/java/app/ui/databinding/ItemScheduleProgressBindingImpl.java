/*
 * Holds a segmented progress bar and a subtitle text view for a schedule progress item, plus a
 * progress data variable set through setVariable(). invalidateAll() sets a pending bit that
 * executeBindings() later clears without touching either view.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TitleBinding;
import app.access.ui.ScheduleProgressData;
import app.resources7.ResourceIds2;
import com.alrelio.wifimeshlib.ui.custom.SegmentedProgressBar;

/**
 * Segmented progress bar with a subtitle. The layout has no binding expressions, so executeBindings() only
 * clears the pending bits.
 */
public final class ItemScheduleProgressBindingImpl extends TitleBinding {

    /**
     * Both views have ids but no binding expressions, so they are located through these id-to-slot
     * entries: the progress bar at 1 and the subtitle at 2.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Only bit 2 is ever set, by invalidateAll(). The -1 start value lasts until the constructor
     * calls it.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ResourceIds2.segment_progress_bar, 1);
        sViewsWithIds.put(ResourceIds2.subtitle, 2);
    }

    public ItemScheduleProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemScheduleProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout in slot 0 has its tag cleared but is not kept in a field.
        super(bindingComponent, root, 0, (SegmentedProgressBar) bindings[1], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object localFieldId2, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll() until the next executeBindings() call.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object obj) {
        // Id 6 stores the progress data without setting a change bit, so nothing refreshes. Any other
        // id returns false.
        if (6 != localFieldId) {
            return false;
        }
        this.viewModel = (ScheduleProgressData) obj;
        return true;
    }
}
