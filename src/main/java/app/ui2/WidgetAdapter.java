/*
 * Shows a list of WidgetData rows in a RecyclerView, with one layout for each kind of row.
 * getItemViewType maps the row's subclass to a layout id, and onCreateViewHolder inflates that id
 * as a data-binding layout, using the ObjectFactory as the binding component. onBindViewHolder
 * passes the row both to the root view's typed setter and to the binding. WidgetDiffCallback
 * decides which rows count as the same when a new list is submitted.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.diamondcore.ui.avenue.EmptyAvenue;
import com.alrelio.diamondcore.ui.search.SearchView;
import com.alrelio.diamondcore.ui.section.SectionView2;

import app.resources4.LayoutIds;

public final class WidgetAdapter extends ListAdapter {
    public static final WidgetDiffCallback diffCallback = new WidgetDiffCallback();
    /**
     * Passed to each DataBindingUtil.inflate call as the binding component.
     */
    public final ObjectFactory dataBindingComponent;

    public static final class WidgetDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            // Returning false makes DiffUtil treat every kept row as changed, so each submitted
            // list rebinds all rows that stay in place.
            return false;
        }

        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Rows are the same item when WidgetData.equals says so, so each subclass's equals
            // decides whether a row is kept.
            return Intrinsics.areEqual((WidgetData) oldItem, (WidgetData) newItem);
        }
    }

    public WidgetAdapter(ObjectFactory objectFactory) {
        super(diffCallback);
        this.dataBindingComponent = objectFactory;
    }

    @Override
    public final int getItemViewType(int position) {
        WidgetData widgetData = (WidgetData) getItem(position);
        // The layout id also serves as the view type, and onCreateViewHolder inflates it directly;
        // any subclass not listed here falls back to the section layout.
        return widgetData instanceof WidgetData.SectionData ? LayoutIds.section2 : widgetData instanceof WidgetData.SearchData ? LayoutIds.search_widget : widgetData instanceof WidgetData.AvenueData ? LayoutIds.empty_avenue : LayoutIds.section2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
        Intrinsics.checkNotNullParameter(bindingViewHolder, "holder");
        WidgetData widgetData = (WidgetData) getItem(position);
        View view = bindingViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        // The root view's class picks the setter, and the cast to the matching data subclass
        // depends on getItemViewType having chosen that layout for this row.
        if (view instanceof SectionView2) {
            ((SectionView2) view).setSectionData((WidgetData.SectionData) widgetData);
        } else if (view instanceof SearchView) {
            ((SearchView) view).setSearchData(widgetData == null ? null : ((WidgetData.SearchData) widgetData).widget);
        } else if (view instanceof EmptyAvenue) {
            ((EmptyAvenue) view).setAvenueData((WidgetData.AvenueData) widgetData);
        }
        ViewDataBinding viewDataBinding = bindingViewHolder.binding;
        Intrinsics.checkNotNullExpressionValue(widgetData, "widgetData");
        viewDataBinding.setVariable(6, widgetData);
        // Runs the binding now instead of on the next frame, so the row shows its data before it
        // is laid out.
        bindingViewHolder.binding.executePendingBindings();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is a layout id from getItemViewType; attachToParent is false because
        // RecyclerView adds the view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false, this.dataBindingComponent);
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        return new BindingViewHolder(binding);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
        Intrinsics.checkNotNullParameter(bindingViewHolder, "holder");
        super.onViewRecycled(bindingViewHolder);
    }
}
