package app.home.avenues

import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Row
import androidx.leanback.widget.DiffCallback
import app.tv.cards.SectionData

/** Specialization of Diff Callback for row-based updates to home cards. */
class CardDiffCallback : DiffCallback<Row>() {

    /**
     * Two ListRows match only when they hold the same number of cards with the same tile ids in
     * the same order. A non-ListRow old item always matches; a ListRow never matches another kind
     * of row (a ItemRow, an AvenueItem).
     */
    override fun areItemsTheSame(oldItem: Row, newItem: Row): Boolean {
        if (oldItem is ListRow) {
            val oldAdapter = oldItem.adapter
            val newAdapter = (newItem as? ListRow)?.adapter ?: return false
            val oldSize = oldAdapter.size()
            val newSize = newAdapter.size()
            if (oldSize != newSize) return false
            for (i in 0 until oldSize) {
                val oldSectionData = oldAdapter[i] as SectionData
                val newSectionData = newAdapter[i] as SectionData
                if (oldSectionData.tileData.originalLocationRef?.id != newSectionData.tileData.originalLocationRef?.id) return false
            }
        }
        return true
    }

    override fun areContentsTheSame(oldItem: Row, newItem: Row): Boolean {
        // Rows of different classes never have equal contents, even with the same id.
        if (oldItem.javaClass != newItem.javaClass) return false

        val newId = newItem.id
        val oldId = oldItem.id
        return newId == oldId
    }
}
