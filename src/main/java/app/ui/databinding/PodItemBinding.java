/*
 * Abstract binding for an icon row with a title and a subtitle, plus two untyped variable slots
 * that subclasses cast to their own types.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PodItemBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final TextView titleView;

    public final TextView subtitleView;

    public Object connectionState;

    /**
     * Untyped: the six-argument constructor puts a TextView here, while
     * FragmentMeshHelpPageBindingImpl stores a Page and casts it back.
     */
    public Object footerView;

    public PodItemBinding(Object bindingComponent, View root, ImageView imageView2, TextView titleView2, TextView subtitleView2, TextView footerView2) {
        super(bindingComponent, root, 0);
        this.imageView = imageView2;
        this.titleView = titleView2;
        this.subtitleView = subtitleView2;
        this.footerView = footerView2;
    }

    /**
     * This constructor leaves connectionState and footerView null.
     */
    public PodItemBinding(Object bindingComponent, View root, ImageView imageView2, TextView titleView2, TextView subtitleView2) {
        super(bindingComponent, root, 0);
        this.imageView = imageView2;
        this.titleView = titleView2;
        this.subtitleView = subtitleView2;
    }
}
