package app.details;

import android.view.View;

import androidx.leanback.widget.g0_2;
import androidx.leanback.widget.j1_2;
import androidx.leanback.widget.n0_2;

/**
 * Connects item adapter callbacks to the overview holder's layout listener, fading edges and click
 * listeners.
 */
public final class RowItemBridge extends g0_2 {
    public DetailsOverviewHolder presenter;
    public n0_2 listener;

    public RowItemBridge(DetailsOverviewHolder detailsOverviewHolder) {
        this.presenter = detailsOverviewHolder;
        this.listener = null;
    }

    @Override
    public final void P(g0_2.d_2 viewHolder) {
        // Removing before adding means repeated calls never register the layout listener twice.
        viewHolder.itemView.removeOnLayoutChangeListener(presenter.overviewLayoutListener);
        viewHolder.itemView.addOnLayoutChangeListener(presenter.overviewLayoutListener);
    }

    @Override
    public final void Q(g0_2.d_2 viewHolder) {
        // A click listener is installed only when a listener exists to receive the click.
        // Otherwise items get none.
        if (presenter.L != null || listener != null) {
            viewHolder.y.g(viewHolder.z, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    j1_2.b_2 rowViewHolder = RowItemBridge.this.presenter;
                    androidx.leanback.widget.f_2 itemClickedListener = rowViewHolder.L;
                    if (itemClickedListener != null) {
                        g0_2.d_2 itemViewHolder = viewHolder;
                        // The item-click listener is notified before the action listener. Each is
                        // optional and is read at click time, not at bind time.
                        itemClickedListener.P0(itemViewHolder.z, itemViewHolder.A, rowViewHolder, rowViewHolder.B);
                    }
                    n0_2 actionListener = RowItemBridge.this.listener;
                    if (actionListener != null) {
                        actionListener.j((androidx.leanback.widget.b_2) viewHolder.A);
                    }
                }
            });
        }
    }

    @Override
    public final void T(g0_2.d_2 viewHolder) {
        viewHolder.itemView.removeOnLayoutChangeListener(presenter.overviewLayoutListener);
        // Fading edges are recomputed once more, now that this item no longer reports layout
        // changes.
        presenter.updateFadingEdges();
    }

    @Override
    public final void U(g0_2.d_2 viewHolder) {
        // Clears the click listener under the same condition Q uses to set it.
        if (presenter.L != null || listener != null) {
            viewHolder.y.g(viewHolder.z, null);
        }
    }
}
