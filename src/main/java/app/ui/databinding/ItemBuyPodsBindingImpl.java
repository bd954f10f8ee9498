/*
 * Binds a help page to a row with two text views. executeBindings passes the page's message and
 * title maps through LocalizedText.getLocalizedText and writes the results to messageView and
 * subtitleView. setPage marks dirty bit 0x1 and requests a rebind, invalidateAll marks 0x2, and
 * either bit makes the next executeBindings refresh both texts.
 */
package app.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class ItemBuyPodsBindingImpl extends PageTitleBinding {
    public long mDirtyFlags = -1;
    public ItemBuyPodsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects 3 views: the root layout in slot 0 and the two text views in slots 1 and 2, all
        // located through their binding tags since no id map is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ItemBuyPodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
                // Bit 0x2 requests a full refresh, and because the constructor calls this, the
                // first pass fills both texts.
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
        // Only BR.page is accepted. Any other id returns false so the caller knows it was
        // not applied.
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
        // The bit is set under the lock that executeBindings also takes to read and clear the
        // flags, so a page set during a rebind is not lost.
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alrelio.wifimeshlib.help.Page page = mPage;
        java.lang.String messageView = null;
        java.util.Map<java.lang.String,java.lang.String> pageMessage = null;
        java.util.Map<java.lang.String,java.lang.String> pageTitle = null;
        java.lang.String subtitleView = null;
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null page both maps stay null, yet they are still passed to getLocalizedText
            // and the results are written to the views.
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
