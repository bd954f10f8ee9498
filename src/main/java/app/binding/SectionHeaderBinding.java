/*
 * Concrete binding for the section header row: it maps the inflated views, accepts section data as
 * binding variable 6, and renders the title followed by the tile count in parentheses at
 * three-quarter size. A dirty bitmask coordinates updates: setVariable ORs in bit 1, invalidateAll
 * sets it to 2, and executeBindings snapshots and clears it under the object lock before
 * reformatting.
 */
package app.binding;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ViewIds;
import app.section.refresh.SectionRefreshActions;
import app.ui2.WidgetData;

import java.util.List;
import java.util.Objects;

import tile.TileData;

public final class SectionHeaderBinding extends AbstractSectionTitleBinding {

    public long dirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds;

    public SectionHeaderBinding(DataBindingComponent bindings, View root) {
        // mapBindings fills a 3-slot array from the root: the constructor reads slot 0 as the root
        // layout and slot 1 as the title view, and sViewsWithIds places the section_header view in
        // slot 2.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 3, null, sViewsWithIds));
    }

    private SectionHeaderBinding(DataBindingComponent bindings, View root, Object[] bindingViews) {
        super(bindings, root, (TextView) bindingViews[1]);
        ensureBindingComponentIsNotNull(SectionRefreshActions.class);
        ((ConstraintLayout) bindingViews[0]).setTag(null);
        this.titleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variable, Object variableValue) {
        boolean result;
        if (6 == variable) {
            viewModel = (WidgetData.SectionData) variableValue;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(6);
            requestRebind();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a setVariable arriving mid-bind sets
            // a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WidgetData.SectionData viewModel = this.viewModel;
        // Mask 3 covers bit 1 (new section data) and bit 2 (full invalidation).
        if ((dirtyFlags & 3) != 0) {
            SectionRefreshActions sec = mBindingComponent.getSectionRefreshActions();
            TextView tView = this.titleView;
            Objects.requireNonNull(sec);

            SpannableStringBuilder buildr2 = null;
            String title = viewModel != null ? viewModel.title : null;

            if (tView != null) {
                if (title != null) {
                    List<TileData> temp = viewModel.tileDataList;
                    // A null tile list counts as 0, so a title "News" with no list renders "News
                    // (0)", the count at 75% size.
                    int count12 = temp == null ? 0 : temp.size();
                    buildr2 = new SpannableStringBuilder(title).append(' ')
                            .append("(" + count12 + ")",
                                    new RelativeSizeSpan(0.75f),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // With a null view model or title the builder stays null and the text is cleared.
                tView.setText(buildr2);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting drops a pending bit 1, which is harmless because mask 3 re-reads the
            // current view model either way.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.section_header, 2);
    }

}
