package app.home.presenter;

import java.util.List;

import app.ui2.WidgetData;

import fragments.BaseView;

/**
 * Base for views that show an ordered list of items.
 */
public interface ItemsView extends BaseView {
    /**
     * Update view with a new set of items.
     * @param items items that should be displayed.
     * @param finished true if finished, otherwise false
     */
    void showItems(List<? extends WidgetData<?>> items, boolean finished);
}
