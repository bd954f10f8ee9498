/*
 * Abstract data-binding holder for a program or avenue info layout, holding an image, title,
 * subtitle and description views plus an AvenueData view model that subclasses bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgramInfoBinding extends ViewDataBinding
{
    public final ImageView imageView;
    public app.ui2.WidgetData.AvenueData viewModel;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView subtitleView;

    public ProgramInfoBinding(final Object o, final View view, ImageView imageView, TextView titleView, TextView subtitleView, TextView descriptionView) {
        // No observable local-field slots are reserved.
        super(o, view, 0);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
    }
}
