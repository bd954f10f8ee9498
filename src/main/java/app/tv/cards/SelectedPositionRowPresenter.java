package app.tv.cards;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ListRowPresenter;

/**
 * After every bind, moves the row's grid selection to a fixed position.
 */
public final class SelectedPositionRowPresenter extends ListRowPresenter {
    public final int position;

    public SelectedPositionRowPresenter(int i) {
        super(FocusHighlight.ZOOM_FACTOR_NONE);
        this.position = i;
    }

    @Override
    public final void onBindRowViewHolder(RowPresenter.ViewHolder viewHolder, Object obj) {
        ListRowPresenter.ViewHolder rowViewHolder;
        BaseGridView gridView;
        boolean z;
        // Runs after the base bind. Holders that aren't ListRowPresenter.ViewHolder, or that have no grid view, are
        // left as bound. The position isn't checked against the item count.
        super.onBindRowViewHolder(viewHolder, obj);
        if (viewHolder instanceof ListRowPresenter.ViewHolder) {
            rowViewHolder = (ListRowPresenter.ViewHolder) viewHolder;
        } else {
            rowViewHolder = null;
        }
        if (rowViewHolder != null) {
            gridView = rowViewHolder.getGridView();
        } else {
            gridView = null;
        }
        if (gridView != null) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            gridView.setSelectedPosition(this.position);
        }
    }
}
