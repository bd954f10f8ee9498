package app.selection;

import kotlin.jvm.internal.Intrinsics;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.hub.MultiPurposeClickListener;

import app.resources4.ViewIds;

import androidx.leanback.widget.RowPresenter;

import app.feed2.ObservableItem;


import adapters.ListAdapter;

/**
 * Binds selection items of one view type. The type is stored so getViewType returns the value
 * passed to the constructor.
 */
public final class SelectionItemBinder extends ListAdapter {
    public final int viewType;

    public SelectionItemBinder(int viewType) {
        super(viewType);
        this.viewType = viewType;
    }

    /**
     * Sets the click listener and the focus-dependent check icon of a selection item.
     *
     * @param data the {@link ObservableItem} shown by the item.
     * @param holder {@link RowPresenter.ViewHolder} holding the item view.
     */
    @Override
    public void bind(Object data, RowPresenter.ViewHolder holder) {
        final ObservableItem selectionItem = (ObservableItem) data;
        // The cast runs first, so data of another type fails with ClassCastException. A null
        // passes the cast and is rejected here.
        Intrinsics.checkNotNullParameter(selectionItem,"data");
        Intrinsics.checkNotNullParameter(holder,"holder");
        final ImageView imageView = holder.view.findViewById(ViewIds.selectionImageView);
        final LinearLayout container = holder.view.findViewById(ViewIds.itemContainer);
        // Both handlers go on the container, not the item view, so the icon only changes when the
        // container itself gains focus.
        container.setOnClickListener(new MultiPurposeClickListener(selectionItem, holder, 1));
        container.setOnFocusChangeListener(new SelectionFocusListener(imageView, container));
    }

    /**
     * Returns the view type this binder was created for.
     */
    @Override
    public int getViewType() {
        return viewType;
    }
}
