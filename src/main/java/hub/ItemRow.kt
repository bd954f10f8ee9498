package hub

import androidx.leanback.widget.Row

/**
 * A row of a leanback list that carries one item (a device, a selection item, a search widget);
 * the list's [adapters.ListAdapter] binds the item it carries.
 */
class ItemRow(id: Long, val item: Any?) : Row() {
    init {
        setId(id)
    }
}
