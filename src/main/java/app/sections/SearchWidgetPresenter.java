/*
 * Binds search widget data to rows built from the search_widget layout by passing the widget to
 * the row's SearchViewTV.
 */
package app.sections;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.alrelio.diamondcore.ui.search.SearchViewTV;

import app.resources4.LayoutIds;

import app.ui2.WidgetData;

import androidx.leanback.widget.RowPresenter;

import adapters.ListAdapter;

public final class SearchWidgetPresenter extends ListAdapter {

    public SearchWidgetPresenter() {
        super(LayoutIds.search_widget);
    }

    @Override
    public final void bind(Object data, RowPresenter.ViewHolder holder) {
        WidgetData widgetData = (WidgetData) data;
        Intrinsics.checkNotNullParameter(widgetData, "data");
        Intrinsics.checkNotNullParameter(holder, "holder");
        View view = holder.view;
        // Views of another type are left unbound; for a SearchViewTV the data must be SearchData,
        // or the cast throws ClassCastException.
        if (view instanceof SearchViewTV) {
            ((SearchViewTV) view).setData(((WidgetData.SearchData) widgetData).widget);
        }
    }
}
