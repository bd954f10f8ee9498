/*
 * Binds a help Page to a row with an icon and two text views. setVariable() stores the page, sets
 * dirty bit 2 and requests a rebind, while invalidateAll(), called from the constructor, sets bit
 * 4. executeBindings() then takes and clears the bits under the lock and, when bit 2 or 4 was
 * pending, loads the icon and the localized texts from the page. The dirty bits are the only state
 * shared between the setters and the binding pass.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.help2.HelpActions;
import app.resources7.LocalizedText;
import kotlin.jvm.internal.Intrinsics;
import com.alrelio.wifimeshlib.help.Page;

import java.util.Map;

public final class FragmentMeshHelpPageBindingImpl extends PodItemBinding {

    /**
     * Pending-change bits, where nonzero means a rebind is due. The -1 start value is replaced by
     * invalidateAll() in the constructor.
     */
    public long dirtyFlags = -1;

    public FragmentMeshHelpPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array: slot 0 is the root ConstraintLayout, slots 1 and 2
        // are the text views and slot 3 is the image view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private FragmentMeshHelpPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Registering this binding under the dataBinding tag lets the root view be mapped back to
        // it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Page page = (Page) this.footerView;
        if ((flags & 6) != 0) {
            ImageView imageView = this.imageView;
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            // The page must be set before the first pass runs, since checkNotNullParameter throws
            // on a null page. For example, an image value of router is looked up as the drawable
            // ic_router.
            Intrinsics.checkNotNullParameter(page, "page");
            // The icon is looked up by name among the app's drawables.
            imageView.setImageResource(imageView.getResources().getIdentifier("ic_" + page.getImage(), "drawable", imageView.getContext().getPackageName()));
            Map<String, String> map = page.getTitle();
            imageView.setContentDescription(map != null ? LocalizedText.getLocalizedText(map) : null);
            TextView textView = this.titleView;
            Intrinsics.checkNotNullParameter(textView, "textView");
            Map<String, String> map2 = page.getMessage();
            // titleView receives the page message, and subtitleView, below, receives the page
            // title, which also serves as the icon's content description.
            textView.setText(map2 != null ? LocalizedText.getLocalizedText(map2) : null);
            TextView textView2 = this.subtitleView;
            Intrinsics.checkNotNullParameter(textView2, "textView");
            Map<String, String> map3 = page.getTitle();
            textView2.setText(map3 != null ? LocalizedText.getLocalizedText(map3) : null);
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object localFieldId, int requiredId) {
        // No observable fields are registered, so there is never a field change to react to.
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
            // The full-rebind bit, which executeBindings() accepts through mask 6.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object obj) {
        if (15 == localFieldId) {
            // Stored without setting a change bit, and executeBindings() never reads it, so it does not refresh
            // the views.
            this.connectionState = (HelpActions) obj;
            return true;
        } else if (24 != localFieldId) {
            return false;
        } else {
            this.footerView = (Page) obj;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(24);
            requestRebind();
            return true;
        }
    }
}
