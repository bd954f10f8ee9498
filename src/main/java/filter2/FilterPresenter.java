package filter2;

import java.util.List;

import app.authority.ChannelsManager;
import app.event.ChannelListFilterEvent;
import app.feed2.Channel;
import app.feed2.ChannelFilter;
import app.presenter.BaseViewModel;
import app.presenter.Refreshable;
import filter.FilterCallback;
import org.greenrobot.eventbus.EventBus;

public final class FilterPresenter extends BaseViewModel<FilterView> implements Refreshable, FilterCallback {
    public final ChannelsManager channelsManager = ChannelsManager.INSTANCE;
    public ChannelFilter filter;
    /** The filter whose channel list last finished loading. */
    private ChannelFilter doneFilter;

    public final FilterView getView() {
        return view;
    }

    /**
     * Whether the current filter's channel list has loaded.
     */
    public final boolean isFilteringDone() {
        return doneFilter != null && doneFilter == filter;
    }

    @Override
    public final void onListLoaded(List<Channel> sections) {
        // The ChannelListFilterEvent with the current filter and sections is handed on even when no
        // view is attached; only the view notice depends on attachment.
        EventBus.getDefault().post(new ChannelListFilterEvent(filter, sections));
        doneFilter = filter;
        if (isViewAttached()) {
            getView().showFilteringDone();
        }
    }

    @Override
    public final void onLoadError(Throwable t) {
        // filter must be set before an error arrives: a null filter throws here, before the
        // attachment check.
        String debugMessage = "onFilteringFailed:  t= " + t + "  filter= " + filter.titleRes;
        if (isViewAttached()) {
            getView().showError(debugMessage);
        }
    }

    @Override
    public final void refresh() {
        disposeAll();
    }
}
