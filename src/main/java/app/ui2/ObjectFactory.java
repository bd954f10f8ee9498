/*
 * Data binding component that supplies bindings with their binder and presenter objects. Each
 * getter builds a new instance on every call, so no binder object is shared between two calls.
 */
package app.ui2;

import avenues.EmptyAvenueBinder;
import app.channellist2.ChannelTileBinder;
import app.device.ui.DevicePresenter;
import filtering.FilterListener;
import app.section.refresh.SectionRefreshActions;
import app.tile.TileBinder;
import app.ui4.SectionScreenBinder;

public final class ObjectFactory implements androidx.databinding.DataBindingComponent {
    @Override
    public final DevicePresenter getDevicePresenter() {
        return new DevicePresenter();
    }

    @Override
    public final EmptyAvenueBinder getEmptyAvenueBinder() {
        return new EmptyAvenueBinder();
    }


    @Override
    public final TileBinder getTileBinder() {
        return new TileBinder();
    }

    @Override
    public final SectionScreenBinder getSectionScreenBinder() {
        return new SectionScreenBinder();
    }

    @Override
    public final ChannelTileBinder getChannelTileBinder() {
        return new ChannelTileBinder();
    }

    @Override
    public final SectionRefreshActions getSectionRefreshActions() {
        return new SectionRefreshActions();
    }

    @Override
    public final FilterListener getFilterListener() {
        return new FilterListener();
    }
}
