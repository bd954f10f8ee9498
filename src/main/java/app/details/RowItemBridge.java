/*
 * Connects a details row's action items to click and layout handling. A click on a bound item goes
 * first to the row's item-click listener, with the item, the item's holder, the row holder and the
 * row. It then goes to an optional action listener that receives the item as an Action. Each
 * attached item view carries the holder's overview layout listener. Detaching removes that
 * listener and updates the fading edges once.
 */
package app.details;

import android.view.View;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnActionClickedListener;
import androidx.leanback.widget.RowPresenter;

public final class RowItemBridge extends ItemBridgeAdapter {
    public DetailsOverviewHolder presenter;
    public OnActionClickedListener listener;

    public RowItemBridge(DetailsOverviewHolder detailsOverviewHolder) {
        this.presenter = detailsOverviewHolder;
        this.listener = null;
    }

    @Override
    public final void onAttachedToWindow(ItemBridgeAdapter.ViewHolder viewHolder) {
        // Removing before adding keeps a reattached view from holding the same listener twice,
        // since repeated adds are not merged.
        viewHolder.itemView.removeOnLayoutChangeListener(presenter.getOverviewLayoutListener());
        viewHolder.itemView.addOnLayoutChangeListener(presenter.getOverviewLayoutListener());
    }

    @Override
    public final void onBind(ItemBridgeAdapter.ViewHolder viewHolder) {
        // A click listener is installed only if a listener exists at bind time. Both listeners are
        // read again when the click happens, so one cleared later is simply skipped.
        if (presenter.getOnItemViewClickedListener() != null || listener != null) {
            viewHolder.getPresenter().setOnClickListener(viewHolder.getViewHolder(), new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    RowPresenter.ViewHolder rowViewHolder = RowItemBridge.this.presenter;
                    BaseOnItemViewClickedListener itemClickedListener = rowViewHolder.getOnItemViewClickedListener();
                    if (itemClickedListener != null) {
                        ItemBridgeAdapter.ViewHolder itemViewHolder = viewHolder;
                        itemClickedListener.onItemClicked(itemViewHolder.getViewHolder(), itemViewHolder.getItem(), rowViewHolder, rowViewHolder.getRow());
                    }
                    OnActionClickedListener actionListener = RowItemBridge.this.listener;
                    if (actionListener != null) {
                        // The item is cast to Action, so whenever an action listener is set, every
                        // item in this adapter must be an Action.
                        actionListener.onActionClicked((Action) viewHolder.getItem());
                    }
                }
            });
        }
    }

    @Override
    public final void onDetachedFromWindow(ItemBridgeAdapter.ViewHolder viewHolder) {
        viewHolder.itemView.removeOnLayoutChangeListener(presenter.getOverviewLayoutListener());
        // The edges are updated here because the detached view's layout listener is gone and can
        // no longer trigger the update.
        presenter.updateFadingEdges();
    }

    @Override
    public final void onUnbind(ItemBridgeAdapter.ViewHolder viewHolder) {
        // Clears the click listener under the same condition onBind uses to set it.
        if (presenter.getOnItemViewClickedListener() != null || listener != null) {
            viewHolder.getPresenter().setOnClickListener(viewHolder.getViewHolder(), null);
        }
    }
}
