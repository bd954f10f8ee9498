package app.tv.cards

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import app.cardview.BaseOverviewRow
import app.cardview.CustomDetailsOverviewRow
import app.details.DetailsOverviewHolder

open class OverviewRowPresenter(var initialPresenter: Presenter) : RowPresenter()
{
    var fadeOnFocus = false
    private val selectEffectEnabled = true
    var detailsPresenter: Presenter

    /**
     * detailsPresenter copies initialPresenter once, so reassigning initialPresenter later has no
     * effect on it.
     */
    init
    {
        z = null
        A = false
        detailsPresenter = initialPresenter
    }

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any)
    {
        super.onBindRowViewHolder(holder, item)

        // The item must be a CustomDetailsOverviewRow and the holder a DetailsOverviewHolder, or
        // the casts throw.
        val overviewRow = item as CustomDetailsOverviewRow
        val detailsOverviewHolder = holder as DetailsOverviewHolder
        detailsPresenter.onBindViewHolder(detailsOverviewHolder.descriptionHolder, overviewRow.item)
        val baseRow = detailsOverviewHolder.B as BaseOverviewRow
        detailsOverviewHolder.bindActions(baseRow.actionsAdapter)
        baseRow.onActionClick(detailsOverviewHolder.listener)
    }

    override fun q(vh: RowPresenter.ViewHolder)
    {
        super.q(vh)

        val detailsOverviewHolder = vh as DetailsOverviewHolder
        detailsPresenter.e(detailsOverviewHolder.descriptionHolder)
    }

    override fun r(vh: RowPresenter.ViewHolder)
    {
        super.r(vh)

        val detailsOverviewHolder = vh as DetailsOverviewHolder
        detailsPresenter.f(detailsOverviewHolder.descriptionHolder)
    }

    override fun u(b: RowPresenter.ViewHolder)
    {
        super.u(b)
        // init sets A to false, so this tint stays off until A is changed.
        if (A)
        {
            val detailsOverviewHolder = b as DetailsOverviewHolder
            // mutate() keeps the colour change from reaching other views that share this drawable.
            // The foreground must be a non-null ColorDrawable.
            val drawable = detailsOverviewHolder.detailsFrame.foreground.mutate() as ColorDrawable
            // opaque green
            drawable.setColor(-16711936)
        }
    }

    /**
     * Undoes onBindRowViewHolder, but calls super last where bind calls it first.
     */
    override fun v(holder: RowPresenter.ViewHolder)
    {
        val overviewHolder = holder as DetailsOverviewHolder
        overviewHolder.actionsBridge?.V(null)
        overviewHolder.actionsView.adapter = null
        // Reset together with the adapter so the count matches an empty list.
        overviewHolder.itemCount = 0

        (overviewHolder.B as CustomDetailsOverviewRow).removeOnActionClickedListener(overviewHolder.listener)
        detailsPresenter.d(overviewHolder.descriptionHolder)
        super.v(holder)
    }

    override fun w(holder: RowPresenter.ViewHolder, selected: Boolean)
    {
        super.w(holder, selected)
        if (fadeOnFocus)
        {
            // INVISIBLE hides an unselected row but keeps its layout space.
            holder.y.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun n(): Boolean
    {
        return true
    }

    override fun o(): Boolean
    {
        return false
    }
}
