package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.RowPresenter;

import hub.LoadingRow;

/**
 * Presents the rows of a leanback list whose rows each carry one item ({@link LoadingRow}): the
 * row view is inflated from the layout the adapter was made with, and {@link #bind} fills it from
 * the row's item. The layout id is the adapter's view type.
 */
public abstract class ListAdapter extends RowPresenter {
    public final int layoutId;

    public ListAdapter(int layoutId) {
        this.layoutId = layoutId;
        // The rows are plain item views: no header and no dimming when not selected.
        setHeaderPresenter(null);
        setSelectEffectEnabled(false);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new RowPresenter.ViewHolder(view);
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object row) {
        super.onBindRowViewHolder(holder, row);
        bind(row instanceof LoadingRow ? ((LoadingRow) row).getItem() : row, holder);
    }

    /** Fills the row view of holder from the item data. */
    public abstract void bind(Object data, RowPresenter.ViewHolder holder);

    public int getViewType() {
        return layoutId;
    }
}
