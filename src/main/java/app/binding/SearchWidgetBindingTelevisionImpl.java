/*
 * Binds a television search layout whose root is a SearchViewTV containing a leanback SearchBar.
 * It accepts a SearchData view model but binds nothing from it. Its dirty flags therefore only
 * record whether a rebind is still due: invalidateAll sets them and schedules a rebind, and
 * executeBindings simply clears them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.SearchBar;

import app.resources4.ViewIds;
import app.ui2.WidgetData;
import com.alrelio.diamondcore.ui.search.SearchViewTV;

public final class SearchWidgetBindingTelevisionImpl extends SubtitleBinding {
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 of the bindings array holds the search_bar view and the root takes slot 0, which
        // is why mapBindings gets a count of 2.
        sViewsWithIds.put(ViewIds.search_bar, 1);
    }
    public long mDirtyFlags = -1L;

    public SearchWidgetBindingTelevisionImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SearchWidgetBindingTelevisionImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // This layout has no title text view, so the parent receives null for it.
        super(bindingComponent, root, null);
        SearchBar searchBar = (SearchBar) bindings[1];
        com.alrelio.diamondcore.ui.search.SearchViewTV boundView = (com.alrelio.diamondcore.ui.search.SearchViewTV) bindings[0];
        boundView.setTag(null);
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
        // 6: view model; nothing in this layout is bound to it
        if (6 == variableId) {
            // Unlike SearchWidgetBindingImpl, no dirty bit is set and no rebind is requested, so a
            // new model leaves hasPendingBindings() unchanged.
            this.viewModel = (WidgetData.SearchData) variable;
        }
        else {
            // Any id other than 6 returns false, telling the caller this layout does not accept
            // that variable.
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
        synchronized(this) {
            // Clearing the flags is all a rebind does here; after the first pass
            // hasPendingBindings() returns false until invalidateAll() runs again.
            mDirtyFlags = 0;
        }
    }
}
