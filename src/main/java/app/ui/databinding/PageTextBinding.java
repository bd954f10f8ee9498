/*
 * Abstract binding with the same shape as PageLabelBinding: a message view, a subtitle view and a
 * page variable. ItemPositioningBindingImpl implements its setter to mark the page dirty and
 * request a rebind.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrelio.wifimeshlib.help.Page;

public abstract class PageTextBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    public final TextView messageView;

    public final TextView subtitleView;

    public Page page;

    public PageTextBinding(Object bindingComponent, View root, TextView messageView2, TextView subtitleView2) {
        super(bindingComponent, root, 0);
        this.messageView = messageView2;
        this.subtitleView = subtitleView2;
    }

    public abstract void setPage(Page page);
}
