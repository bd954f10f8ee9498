/*
 * Lists mesh positioning help in a RecyclerView. PositioningViewModel loads the "mesh_help.json"
 * file under HelpSettings.helpPath. Each Page in the result is wrapped in a PositioningItem that
 * is keyed by its list position, and the items are handed to a SectionAdapter. Each item binds its
 * Page to the item_positioning layout through data binding.
 */
package com.alrelio.wifimeshlib.ui.help.positioning

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.groupadapter.viewbinding.BaseListItem

import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.help.Page

import config.HelpSettings

import app.ui.databinding.PageTextBinding
import app.ui.databinding.ItemPositioningBindingImpl

import app.groupadapter.GroupViewHolder
import app.groupadapter.Item
import app.groupadapter.SectionAdapter

import positioning.PositioningViewModel

import app.access.ui.addLinearDivider

class MeshPositioningFragment : Fragment(R.layout.fragment_mesh_positioning) {

    private val viewModel: PositioningViewModel by viewModels()
    /**
     * The adapter is created once with the fragment and attached again to each new view in
     * onViewCreated.
     */
    private val adapter = SectionAdapter<GroupViewHolder>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.addLinearDivider(R.drawable.ic_list_divider_help)
        recyclerView.adapter = adapter

        viewModel.positioningData.observe(viewLifecycleOwner) {
            if (it != null) {
                // Each non-null emission replaces every item. The list index becomes the item id,
                // so the third page gets id 2.
                adapter.setItems(it.list.mapIndexed { index, page ->
                    PositioningItem(index, page)
                })
            }
        }

        viewModel.loadPositioning(HelpSettings.helpPath, "mesh_help.json")
    }

    class PositioningItem(
        id: Int,
        val data: Page
    ) : BaseListItem<PageTextBinding>(id.toLong()) {

        override fun bind(binding: PageTextBinding) {
            binding.setPage(data)
            binding.executePendingBindings()
        }

        override fun getLayoutId(): Int {
            return R.layout.item_positioning
        }

        /**
         * Items are equal when their Page values are equal. The cast relies on this adapter
         * holding only PositioningItem entries.
         */
        override fun matches(other: Item<*>): Boolean {
            return data == (other as PositioningItem).data
        }

        /**
         * Builds the binding straight from the inflated item view, passing null as the binding
         * component.
         */
        override fun initializeViewBinding(view: View): PageTextBinding {
            return ItemPositioningBindingImpl(null, view)
        }
    }

}
