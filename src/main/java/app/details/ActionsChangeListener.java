/*
 * Rebinds a details holder's actions whenever the observed ItemsRow changes, passing the row's
 * adapter, or null when the row itself is null.
 */
package app.details;

import app.cardview.ItemsRow;

public final class ActionsChangeListener extends ItemsRow.ChangeListener {
    public final DetailsOverviewHolder holder;

    public ActionsChangeListener(DetailsOverviewHolder detailsOverviewHolder) {
        super();
        this.holder = detailsOverviewHolder;
    }

    @Override
    public final void onChanged(ItemsRow itemsRow) {
        holder.bindActions(itemsRow != null ? itemsRow.adapter : null);
    }
}
