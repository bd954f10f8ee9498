package app.ui2;

import app.carditem.CardItemBinder;
import app.channellist2.ChannelTileBinder;
import app.device.ui.DevicePresenter;
import app.filter.FilterDescriptor;
import app.section.SectionRefresher;
import app.tile.TileBinder;
import app.ui4.DataMatrixWriter;

/**
 * Each method builds a new object on every call and keeps no reference to it, so callers never
 * share an instance through this factory.
 */
public final class ObjectFactory implements androidx.databinding.f_2 {
    @Override
    public final DevicePresenter a() {
        return new DevicePresenter();
    }

    @Override
    public final CardItemBinder b() {
        return new CardItemBinder();
    }


    @Override
    public final TileBinder c() {
        return new TileBinder();
    }

    @Override
    public final DataMatrixWriter d() {
        return new DataMatrixWriter();
    }

    @Override
    public final ChannelTileBinder e() {
        return new ChannelTileBinder();
    }

    @Override
    public final SectionRefresher f() {
        return new SectionRefresher();
    }

    @Override
    public final FilterDescriptor g() {
        return new FilterDescriptor();
    }
}
