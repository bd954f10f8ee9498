/*
 * Abstract data-binding holder for a title layout with a title view, a text view and an untyped
 * view model.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding
{
    public final TextView textView;
    public final View titleView;
    public Object viewModel;

    public TitleBinding(final Object o, final View view, final int n, final View titleView, TextView textView) {
        // Subclasses choose how many observable local-field slots to reserve.
        super(o, view, n);
        this.titleView = titleView;
        this.textView = textView;
    }
}
