/*
 * Abstract binding base for a section title row, holding the title TextView and the section data
 * that SectionHeaderBinding formats into it; it declares no observable local fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui2.WidgetData;

public abstract class AbstractSectionTitleBinding extends ViewDataBinding {

    public final TextView titleView;

    public WidgetData.SectionData viewModel;

    public AbstractSectionTitleBinding(Object bindingComponent, View root, TextView titleView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
    }
}
