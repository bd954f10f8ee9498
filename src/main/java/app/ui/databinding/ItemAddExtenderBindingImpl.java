/*
 * Binds a help Page to two text views, one for the message and one for the title. setPage() stores
 * the page, sets bit 1 and requests a rebind. executeBindings() swaps the pending bits out under
 * the lock. When bit 1 or the full-rebind bit 2 was set, it localizes the page's message and title
 * maps and writes them to messageView and subtitleView.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources7.LocalizedText;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.alrelio.wifimeshlib.help.Page;

import java.util.Map;

public final class ItemAddExtenderBindingImpl extends PageLabelBinding {

    /**
     * Bit 1 marks a new page and bit 2 a full rebind. The -1 start value is overwritten by invalidateAll() in
     * the constructor.
     */
    public long dirtyFlags = -1;

    public ItemAddExtenderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 is the subtitle view and 2 is the message
        // view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemAddExtenderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.messageView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing under the same lock means a setPage() that lands during the
            // pass sets a fresh bit and triggers another rebind instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Page page = this.page;
        Map<String, String> messageMap = null;
        String messageText = null;
        long pageChanged = flags & 3;
        String localizedText;
        if (pageChanged != 0) {
            Map<String, String> titleMap;
            // A null page leaves both maps null, and those nulls are still passed to
            // getLocalizedText, so both views are written with whatever it returns for null.
            if (page != null) {
                messageMap = page.getMessage();
                titleMap = page.getTitle();
            } else {
                titleMap = null;
            }
            messageText = LocalizedText.getLocalizedText(messageMap);
            localizedText = LocalizedText.getLocalizedText(titleMap);
        } else {
            localizedText = null;
        }
        if (pageChanged != 0) {
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one.
            TextViewBindingAdapter.setText(this.messageView, messageText);
            TextViewBindingAdapter.setText(this.subtitleView, localizedText);
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object localFieldId, int requiredId) {
        return false;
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
            // The full-rebind bit, which executeBindings() accepts through mask 3.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object obj) {
        // Only BR.page, the page, is accepted; any other id returns false.
        if (app.help2.BR.page != localFieldId) {
            return false;
        }
        setPage((Page) obj);
        return true;
    }

    @Override
    public final void setPage(Page page) {
        this.page = page;
        synchronized (this) {
            // Setting the bit before requestRebind() ensures the scheduled pass sees this page.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(app.help2.BR.page);
        requestRebind();
    }
}
