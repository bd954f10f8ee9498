/*
 * Base Leanback row presenter for a details overview row: it forwards bind, attach, detach and
 * unbind to detailsPresenter for the holder's description part, and it wires the row's actions to
 * the holder. Bind and unbind pair up, since unbind removes the action listener that bind
 * registers and clears the adapters that bind filled. Visibility can follow selection
 * (fadeOnFocus) or the entrance transition, and the default select dimming is switched off.
 */
package app.tv.cards

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import app.cardview.CardActionsBase
import app.cardview.ItemsRow
import app.details.DetailsOverviewHolder

abstract class OverviewRowPresenter(var initialPresenter: Presenter) : RowPresenter()
{
    var fadeOnFocus = false
    @JvmField
    protected val selectEffectEnabled = true
    /**
     * Set from initialPresenter in init; each callback reads it afresh, so swapping it between a
     * row's bind and unbind sends the unbind to the new presenter.
     */
    var detailsPresenter: Presenter

    /**
     * A participating row is hidden until the fragment's entrance transition has run.
     */
    var participatingEntranceTransition = true

    init
    {
        // With no header presenter, rows show no header view.
        headerPresenter = null
        setSelectEffectEnabled(false)
        detailsPresenter = initialPresenter
    }

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any)
    {
        super.onBindRowViewHolder(holder, item)

        // The item must be an ItemsRow and the holder a DetailsOverviewHolder, or the casts throw.
        val overviewRow = item as ItemsRow
        val detailsOverviewHolder = holder as DetailsOverviewHolder
        detailsPresenter.onBindViewHolder(detailsOverviewHolder.descriptionHolder, overviewRow.item)
        val baseRow = detailsOverviewHolder.row as CardActionsBase
        // Actions are bound before the click listener is attached, and the same listener is
        // removed again on unbind.
        detailsOverviewHolder.bindActions(baseRow.actionsAdapter)
        baseRow.onActionClick(detailsOverviewHolder.actionsChangeListener)
    }

    override fun onRowViewAttachedToWindow(vh: RowPresenter.ViewHolder)
    {
        super.onRowViewAttachedToWindow(vh)

        val detailsOverviewHolder = vh as DetailsOverviewHolder
        detailsPresenter.onViewAttachedToWindow(detailsOverviewHolder.descriptionHolder)
    }

    override fun onRowViewDetachedFromWindow(vh: RowPresenter.ViewHolder)
    {
        super.onRowViewDetachedFromWindow(vh)

        val detailsOverviewHolder = vh as DetailsOverviewHolder
        detailsPresenter.onViewDetachedFromWindow(detailsOverviewHolder.descriptionHolder)
    }

    override fun onSelectLevelChanged(b: RowPresenter.ViewHolder)
    {
        super.onSelectLevelChanged(b)
        // init turns the select effect off, so this tint stays off until it is enabled.
        if (getSelectEffectEnabled())
        {
            val detailsOverviewHolder = b as DetailsOverviewHolder
            val drawable = detailsOverviewHolder.detailsFrame.foreground.mutate() as ColorDrawable
            drawable.setColor(Color.GREEN)
        }
    }

    override fun onUnbindRowViewHolder(holder: RowPresenter.ViewHolder)
    {
        // Teardown runs before super so the holder's adapters and listener are cleared while the
        // row is still set on the holder.
        val overviewHolder = holder as DetailsOverviewHolder
        overviewHolder.adapter?.setAdapter(null)
        overviewHolder.actionsView.adapter = null
        overviewHolder.itemCount = 0

        (overviewHolder.row as ItemsRow).removeOnActionClickedListener(overviewHolder.actionsChangeListener)
        detailsPresenter.onUnbindViewHolder(overviewHolder.descriptionHolder)
        super.onUnbindRowViewHolder(holder)
    }

    override fun onRowViewSelected(holder: RowPresenter.ViewHolder, selected: Boolean)
    {
        super.onRowViewSelected(holder, selected)
        if (fadeOnFocus)
        {
            // INVISIBLE rather than GONE, so an unselected row keeps its space and the layout does
            // not shift.
            holder.view.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun setEntranceTransitionState(holder: RowPresenter.ViewHolder, afterEntrance: Boolean)
    {
        super.setEntranceTransitionState(holder, afterEntrance)
        if (participatingEntranceTransition)
        {
            holder.view.visibility = if (afterEntrance) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun isClippingChildren(): Boolean
    {
        return true
    }

    /**
     * Returning false stops RowPresenter from applying its default dim when the select level
     * changes.
     */
    override fun isUsingDefaultSelectEffect(): Boolean
    {
        return false
    }
}
