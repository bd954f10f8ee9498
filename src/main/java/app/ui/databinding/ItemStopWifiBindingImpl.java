/*
 * Shows a help page in a row of two text views, localizing the page's message map into messageView
 * and its title map into subtitleView. Bit 0x1 marks a new page and bit 0x2 a full refresh.
 * executeBindings copies and clears the flags under a lock, and if either bit was set it computes
 * and writes both texts.
 */
package app.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class ItemStopWifiBindingImpl extends PageSummaryBinding {
    public long mDirtyFlags = -1;
    public ItemStopWifiBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects 3 views by binding tag: the root layout in slot 0 and the two text views in
        // slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ItemStopWifiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.messageView.setTag(null);
        this.subtitleView.setTag(null);
        // Stores this binding on its root view so it can be retrieved from there.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The constructor calls this, so both texts are written on the first pass even
                // before a page is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.page binds. Other ids return false and change nothing.
        if (app.help2.BR.page == variableId) {
            setPage((com.alrelio.wifimeshlib.help.Page) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setPage(com.alrelio.wifimeshlib.help.Page Page) {
        mPage = Page;
        synchronized(this) {
            // The bit is marked under the lock so it is not lost between executeBindings reading
            // the flags and clearing them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.help2.BR.page);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a page set after this point raises its bit
        // again and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alrelio.wifimeshlib.help.Page page = mPage;
        java.lang.String messageView = null;
        java.util.Map<java.lang.String,java.lang.String> pageMessage = null;
        java.lang.String subtitleView = null;
        java.util.Map<java.lang.String,java.lang.String> pageTitle = null;
        if ((dirtyFlags & 0x3L) != 0) {

            // A null page gives null maps, which still go through getLocalizedText before being
            // written.
            if ((page) != (null)) {
                // read page.message
                pageMessage = page.getMessage();
                // read page.title
                pageTitle = page.getTitle();
            }

                // read app.resources7.LocalizedText.getLocalizedText(page.message)
                messageView = app.resources7.LocalizedText.getLocalizedText(pageMessage);
                // read app.resources7.LocalizedText.getLocalizedText(page.title)
                subtitleView = app.resources7.LocalizedText.getLocalizedText(pageTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.messageView, messageView);
            TextViewBindingAdapter.setText(this.subtitleView, subtitleView);
        }
    }
}
