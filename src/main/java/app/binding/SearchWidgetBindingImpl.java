/*
 * Binds a search widget layout to a SearchData view model by copying the model's title into a text
 * view. setVariable stores the model and raises a dirty bit, and invalidateAll raises the
 * full-rebind bit; both then schedule a rebind. executeBindings later consumes those bits and
 * pushes the title to the view. mDirtyFlags is the state these calls share, and it is only touched
 * while holding the object lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources4.ViewIds;
import app.ui2.WidgetData;
import com.alrelio.diamondcore.ui.search.SearchView;

public final class SearchWidgetBindingImpl extends SubtitleBinding {
    /**
     * Maps the search_view id to slot 2 of the array built by mapBindings, which the private
     * constructor reads back as the search text view.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.search_view, 2);
    }
    // dirty flags: 0x1 viewModel, 0x2 invalidate all
    public long mDirtyFlags = -1L;

    public SearchWidgetBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // The count of 3 sizes the bindings array: slot 0 is the root search view, slot 1 the
        // title text view and slot 2 the mapped search_view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SearchWidgetBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        TextView searchTextView = (TextView) bindings[2];
        com.alrelio.diamondcore.ui.search.SearchView boundView = (com.alrelio.diamondcore.ui.search.SearchView) bindings[0];
        // The mapped views have their tags reset to null after lookup, and storing this binding
        // under the dataBinding tag on the root lets the library find it from the view.
        boundView.setTag(null);
        this.textView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0)
                return true;

        }
        return false;
    }
    
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 6: view model
        if (6 == variableId) {
            this.viewModel = (WidgetData.SearchData) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        }
        else {
            // Any other id returns false, telling the caller this layout does not use that
            // variable.
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared under the lock, so a change that arrives during the
            // rebind sets a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        WidgetData.SearchData viewModel = this.viewModel;

        // With no view model the title stays null and the text view is emptied, for example after
        // setVariable(6, null).
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelTitle = viewModel.title;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, viewModelTitle);
        }
    }
}
