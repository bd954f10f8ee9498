/*
 * Abstract data-binding holder for a single text view bound to a SearchData view model.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SubtitleBinding extends ViewDataBinding
{
    public final TextView textView;
    public app.ui2.WidgetData.SearchData viewModel;

    public SubtitleBinding(final Object o, final View view, final TextView textView) {
        super(o, view, 0);
        this.textView = textView;
    }
}
