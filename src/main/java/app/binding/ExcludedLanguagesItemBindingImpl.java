/*
 * Shows one excluded-language row. The view model (variable 19) sets the row's summary text and
 * whether its icon is shown. setVariable and changes reported by the observed view model set bit
 * 1, and invalidateAll sets bit 2. executeBindings clears the bits and redraws both views when
 * either bit was set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.feed2.ExcludedLanguage;

public final class ExcludedLanguagesItemBindingImpl extends TitleBinding {

    // dirty flags: 0x1 viewModel, 0x2 invalidate all
    public long mDirtyFlags;

    public ExcludedLanguagesItemBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Finds the row's three views (root, text and icon) by their binding tags; no view is
        // found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ExcludedLanguagesItemBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 1 is the number of observed objects this binding holds: only the view model, at slot
        // 0.
        super(bindingComponent, root, 1, (ImageView) bindings[2], (TextView) bindings[1]);
        mDirtyFlags = -1L;
        ((ImageView) this.titleView).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.textView.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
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
        // 19: view model
        if (19 == variableId) {
            ExcludedLanguage ViewModel = (ExcludedLanguage) variable;
            // Replaces the observer at slot 0, so the new view model's changes reach onFieldChange
            // and the old one's no longer do.
            updateRegistration(0, ViewModel);
            this.viewModel = ViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(19);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot registered; changes from any other slot are ignored.
                return onChangeViewModel((ExcludedLanguage) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ExcludedLanguage ViewModel, int fieldId) {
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
        ExcludedLanguage viewModel = (ExcludedLanguage) this.viewModel;
        java.lang.String viewModelGetSummary = null;
        int viewModelIconVisibility = 0;

        // Bit 1 and bit 2 both lead to a full read, so a new view model and a reset have the same
        // effect.
        if ((dirtyFlags & 0x3L) != 0) {
                boolean viewModelHideIcon;
                // With no view model the summary is cleared and the icon stays visible. Otherwise
                // hideIcon true gives GONE and false gives VISIBLE.
                if (viewModel != null) {
                    viewModelHideIcon = viewModel.getHideIcon();
                    viewModelGetSummary = viewModel.getSummary();
                }
                else {
                    viewModelGetSummary = null;
                    viewModelHideIcon = false;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHideIcon) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                viewModelIconVisibility = ((viewModelHideIcon) ? (View.GONE) : (View.VISIBLE));
        }
        // Views are touched only inside this test, so a pass with neither bit set changes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            ((ImageView) this.titleView).setVisibility(viewModelIconVisibility);
            TextViewBindingAdapter.setText(this.textView, viewModelGetSummary);
        }
    }
}
