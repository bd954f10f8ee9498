package androidx.databinding;

import app.channellist2.ChannelTileBinder;
import app.device.ui.DevicePresenter;
import app.section.refresh.SectionRefreshActions;
import app.tile.TileBinder;
import app.ui4.SectionScreenBinder;
import avenues.EmptyAvenueBinder;
import filtering.FilterListener;

/**
 * The app's data-binding component: each method hands a binding class the object whose binding
 * adapters its layout uses. The binding classes call these through mBindingComponent and check at
 * construction, through ensureBindingComponentIsNotNull, that a component was given.
 */
public interface DataBindingComponent {
    DevicePresenter getDevicePresenter();

    EmptyAvenueBinder getEmptyAvenueBinder();

    TileBinder getTileBinder();

    SectionScreenBinder getSectionScreenBinder();

    ChannelTileBinder getChannelTileBinder();

    SectionRefreshActions getSectionRefreshActions();

    FilterListener getFilterListener();
}
