/*
 * Supplies the rows adapter for a HomeAvenuesFragment. It reuses the fragment's cached adapter
 * when there is one. Otherwise it builds a new adapter whose presenter selector picks a presenter
 * from each row item's class. In both cases the adapter is set on the fragment and returned.
 */
package app.home.avenues;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.Row;

import app.sections.AvenueItem;
import app.sections.SearchWidgetPresenter;
import app.ui2.ObjectFactory;
import app.ui.header.HeaderRowPresenter;
import app.ui.header.SectionRowPresenter;

import hub.ItemRow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CardRowsAdapterFactory extends Lambda implements Function0 {
    public final HomeAvenuesFragment fragment;

    @Override
    public final Object invoke() {
        HomeAvenuesFragment homeAvenuesFragment = this.fragment;
        ArrayObjectAdapter adapter = homeAvenuesFragment.rowsAdapterCache;
        if (adapter == null) {
            // Each item's class chooses its presenter: Row gets SectionRowPresenter, AvenueItem
            // gets HeaderRowPresenter, and ItemRow gets SearchWidgetPresenter.
            ClassPresenterSelector selector = new ClassPresenterSelector();
            selector.addClassPresenter(Row.class, new SectionRowPresenter());
            selector.addClassPresenter(AvenueItem.class, new HeaderRowPresenter(new ObjectFactory()));
            selector.addClassPresenter(ItemRow.class, new SearchWidgetPresenter());
            adapter = new ArrayObjectAdapter(selector);
        }

        // This runs for a cached adapter too, so each invoke sets the adapter on the fragment
        // again.
        homeAvenuesFragment.setAdapter(adapter);
        return adapter;
    }

    public CardRowsAdapterFactory(HomeAvenuesFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
