/*
 * Configures the leanback vertical grid that holds the channel tiles. The padding and spacing
 * resource ids come from two lazy suppliers and are converted to pixels each time a grid view
 * holder is initialised. Keys the grid leaves unhandled go to an ActionDispatcher built with the
 * grid and this presenter.
 */
package filtering;

import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.Lazy;
import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.VerticalGridPresenter;

import app.ui3.ActionDispatcher;

/**
 * Grid presenter applying the padding and spacing dimensions to its VerticalGridView
 */
public final class ChannelGridPresenter extends VerticalGridPresenter {
    public final Lazy paddingSource;
    public final Lazy spacingSource;
    public Function0<Boolean> keyHandler;

    public ChannelGridPresenter() {
        super(2, false);
        paddingSource = LazyKt.lazy(GridViewPadding.INSTANCE);
        spacingSource = LazyKt.lazy(GridViewItemSpacing.INSTANCE);
    }

    @Override
    protected void initializeGridViewHolder(VerticalGridPresenter.ViewHolder holder) {
        // The base class sets up the holder first, so the padding, spacing and key listener set
        // below are applied after its setup.
        super.initializeGridViewHolder(holder);
        VerticalGridView it = holder.getGridView();
        if (it != null) {
            // The same padding dimension goes on all four sides, and one spacing dimension sets
            // both the vertical and the horizontal gap between items.
            it.setPadding(it.getContext().getResources().getDimensionPixelSize(getGridPadding()),
                    it.getContext().getResources().getDimensionPixelSize(this.getGridPadding()),
                    it.getContext().getResources().getDimensionPixelSize(this.getGridPadding()),
                    it.getContext().getResources().getDimensionPixelSize(this.getGridPadding()));
            it.setVerticalSpacing(it.getContext().getResources()
                    .getDimensionPixelSize(((Number) spacingSource.getValue()).intValue()));
            it.setHorizontalSpacing(it.getContext().getResources()
                    .getDimensionPixelSize(((Number) spacingSource.getValue()).intValue()));
            it.setOnUnhandledKeyListener(new ActionDispatcher(it, this, 10));
        }
    }

    /**
     * Returns the resource id of the padding dimension, not pixels; callers convert it with
     * getDimensionPixelSize, as above.
     */
    public final int getGridPadding() {
        return ((Number) this.paddingSource.getValue()).intValue();
    }
}
