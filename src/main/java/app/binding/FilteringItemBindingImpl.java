/*
 * Shows one filter option row. The view model (variable 6, the variable ListAdapter sets for each
 * row) gives the row's summary text, and the component's FilterListener sets the state of the
 * row's image from it. Bit 1 marks a new or changed view model and bit 4 a reset; executeBindings
 * tests both together as 0x5 and redraws the text and image.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.feed2.ObservableItem;
import filtering.FilterListener;

public final class FilteringItemBindingImpl extends app.binding.ImageHolderBinding {

    // dirty flags: 0x1 viewModel, 0x4 invalidate all
    public long mDirtyFlags;

    public FilteringItemBindingImpl(final DataBindingComponent bindingComponent, final android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private FilteringItemBindingImpl(final DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        // The root layout is the container, the text is the other view, and slot 2 is the
        // image.
        super(bindingComponent, root, (LinearLayout) bindings[0], (TextView) bindings[1], (ImageView) bindings[2]);
        mDirtyFlags = -1L;
        // executeBindings reaches FilterListener only through mBindingComponent, so construction
        // fails at once when no component was given.
        this.ensureBindingComponentIsNotNull(FilterListener.class);
        ((android.widget.LinearLayout) this.container).setTag(null);
        ((android.widget.TextView) this.view).setTag(null);
        this.imageView.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable)  {
        boolean variableSet = true;
        // 15: listener (only stored), 6: view model
        if (15 == variableId) {
            // Setting the listener requests no rebind, so a new listener does not by itself redraw
            // the row.
            this.listener = (FilterListener) variable;
        }
        else if (6 == variableId) {
            ObservableItem ViewModel = (ObservableItem) variable;
            // Moves the observer at slot 0 to the new view model, so its changes arrive as
            // onFieldChange(0, ...).
            updateRegistration(0, ViewModel);
            this.viewModel = ViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot registered; changes from any other slot are ignored.
                return onChangeViewModel((ObservableItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(final ObservableItem ViewModel, final int fieldId) {
        // field id 0: any property of the view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other field id returns false and requests no rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetSummary = null;
        ObservableItem viewModel = (ObservableItem) this.viewModel;


        // A null view model leaves the summary null, so setText clears the row's text.
        if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
            viewModelGetSummary = viewModel.getSummary();
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText((TextView) this.view, viewModelGetSummary);
            // Runs even when the view model is null, which is passed on as it is.
            this.mBindingComponent.getFilterListener().applyImageState(this.imageView, viewModel);
        }
    }
}
