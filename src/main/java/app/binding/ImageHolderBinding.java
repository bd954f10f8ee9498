/*
 * Abstract data-binding holder for an image layout: a container, an extra view and an image view,
 * with untyped listener and view-model slots that subclasses bind.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageHolderBinding extends ViewDataBinding
{
    public final ViewGroup container;
    public final ImageView imageView;
    public Object listener;
    public Object viewModel;
    public final View view;

    public ImageHolderBinding(final Object o, final View view, final ViewGroup container, final View view2, final ImageView imageView) {
        // Reserves one observable local-field slot in the base binding.
        super(o, view, 1);
        this.container = container;
        this.view = view2;
        this.imageView = imageView;
    }
}
