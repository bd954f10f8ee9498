/*
 * View contract for filter screens: a loading-finished notice and the list of filters.
 */
package filter2;

import java.util.List;

import app.feed2.ChannelFilter;
import fragments.BaseView;

public interface FilterView extends BaseView {

    void showFilteringDone();

    void showFilters(List<ChannelFilter> filters);

}
