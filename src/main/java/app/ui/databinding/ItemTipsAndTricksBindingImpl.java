/*
 * Renders a help page as two text views: the message map goes through
 * LocalizedText.getLocalizedText into messageView and the title map into subtitleView. A chevron
 * view is also collected but is not bound. setPage records bit 0x1 and invalidateAll records 0x2,
 * and executeBindings redraws both texts when either bit is pending.
 */
package app.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.resources7.ResourceIds2;

public final class ItemTipsAndTricksBindingImpl extends PageBodyBinding {
    /**
     * Maps the chevron id to slot 3, so that view is found by id rather than by a binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(ResourceIds2.chevron, 3);
    }

    public ItemTipsAndTricksBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects 4 views: the root layout in slot 0, the two bound text views in slots 1 and 2,
        // and the chevron in slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemTipsAndTricksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.messageView.setTag(null);
        this.subtitleView.setTag(null);
        // Stores this binding on its root view so it can be fetched from there.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is the full-refresh bit, and because the constructor calls this, the texts
                // are set once even with no page.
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
        // Only BR.page is bound. Other ids return false so the caller can tell nothing was
        // set.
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
            // The bit is set under the lock that executeBindings takes, so a page set during a
            // rebind is picked up on the next pass.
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
        // Copying and clearing both happen inside the lock, so no bit set by a concurrent setter
        // is dropped.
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

            // If the page is null, both maps stay null but are still localized and written to the
            // views.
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
