package app.access.ui

import app.groupadapter.ItemGroup
import app.resources7.LayoutIds

/**
 * A section of rows made from [entries]: each key is the row's data and its value the action the
 * row runs when clicked.
 */
class ItemListBuilder (
    val id: Long,
    title: String?,
    entries: Map<*, *>
) : BaseSection<Map<*, *>>(title, entries) {

    @Suppress("UNCHECKED_CAST")
    override fun buildItems(data: Map<*, *>): List<ItemGroup> {
        // The key's type picks the item, and the value is cast to its callback. Keys of unknown
        // types yield null and are skipped.
        return data.entries.fold(mutableListOf<ItemGroup>()) { acc, (k, v) ->
            when (k) {
                is KeyValueData<*> -> AccessControlUtilsKt.createListItem(k, v as Function<Unit>?)
                is BadgeData -> SwipeRowItem(k, v as (() -> Unit), null, LayoutIds.item_simple_text)
                is EmptySectionData -> EmptySectionItem(k)
                is ScheduleProgressData -> ScheduleProgressItem(data = k, onClick = v as (() -> Unit))
                else -> null
            }?.let { acc.add(it) }
            acc
        }
    }

    override fun matches(other: ItemGroup): Boolean {
        // Sections match on equal key sets. Values (callbacks) are not compared.
        return other is ItemListBuilder && data.keys == other.data.keys
    }
}
