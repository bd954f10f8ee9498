package app.access.ui

import app.groupadapter.Item2
import app.groupadapter.Section2

class ItemListBuilder (
    id: Long,
    title: String,
    data: Map<*, *>
) : BaseSection<Map<*, *>>(title, data) {

    override fun buildItems(data: Map<*, *>): List<Item2> {
        // The key's type picks the item, and the value is cast to its callback. Keys of unknown
        // types yield null and are skipped.
        return data.entries.fold(mutableListOf<Item2>()) { acc, (k, v) ->
            when (k) {
                is KeyValueData<*> -> createListItem(k, v as Function<Unit>?)
                is BadgeData -> {
                    SwipeRowItem(
                        data = k,
                        onUnpairClick = v as (() -> Unit)
                    )
                }

                is EmptySectionData -> EmptySectionItem(k)
                is ScheduleProgressData -> {
                    ScheduleProgressItem(
                        data = k,
                        onClick = v as (() -> Unit)
                    )
                }
                else -> null
            }?.let{ acc.add(it) }
            acc
        }
    }

    override fun matches(other: Section2<*>): Boolean {
        // Sections match on equal key sets. Values (callbacks) are not compared.
        return data.keys == (other as ItemListBuilder).data.keys
    }
}
