/*
 * Lists the steps for adding a mesh extender. The fragment observes the view model's extender
 * data, turns each page into a bound list row, and then asks the view model to load the help JSON
 * from the configured help path. The observer is tied to the view lifecycle, and the adapter is
 * detached before the view is destroyed.
 */
package com.alrelio.wifimeshlib.ui.help.addextender

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alrelio.wifimeshlib.help.Page
import app.ui.databinding.PageLabelBinding
import app.ui.databinding.ItemAddExtenderBindingImpl
import config.HelpSettings
import app.groupadapter.GroupViewHolder
import app.groupadapter.Item
import app.groupadapter.SectionAdapter
import app.groupadapter.viewbinding.BaseListItem
import app.resources7.LayoutIds
import app.resources7.ResourceIds
import app.resources7.ResourceIds2
import viewmodels.MeshAddExtenderViewModel
import app.access.ui.addLinearDivider

class MeshAddExtenderFragment : Fragment(LayoutIds.fragment_mesh_add_extender) {
    /**
     * Scoped to this fragment, so the loaded data survives view recreation.
     */
    private val viewModel: MeshAddExtenderViewModel by viewModels()
    private val adapter = SectionAdapter<GroupViewHolder>()

    companion object {
        // Offset added to each page index to form row ids.
        private const val START_INDEX = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = view.findViewById<RecyclerView>(ResourceIds2.recycler_view)
        recyclerView.addLinearDivider(ResourceIds.ic_list_divider_help)
        recyclerView.adapter = adapter

        viewModel.extenders.observe(viewLifecycleOwner, Observer { extender ->
            extender?.let {
                // Null values are skipped. Ids come from the position, so the third page, index 2,
                // gets id 0 + 2 = 2.
                adapter.update(
                    it.list.mapIndexed { index, page ->
                        ExtenderItem(
                            START_INDEX + index,
                            page
                        )
                    }
                )
            }
        }
        )
        // Runs after the observer is registered and again on every view creation.
        viewModel.loadMeshHelp(path = HelpSettings.helpPath, jsonFile = "mesh_help.json")

    }

    override fun onDestroyView() {
        // No field holds the RecyclerView, so it is found again; this is done before super while
        // the view still exists.
        view?.findViewById<RecyclerView>(ResourceIds2.recycler_view)?.adapter = null
        super.onDestroyView()
    }

    internal class ExtenderItem(
        id: Int,
        private val data: Page
    ) : BaseListItem<PageLabelBinding>(id.toLong()) {

        override fun getLayoutId(): Int = LayoutIds.item_add_extender

        override fun matches(other: Item<*>): Boolean {
            // Two rows count as having the same contents when their pages are equal.
            return data == (other as ExtenderItem).data
        }

        override fun initializeViewBinding(view: View): PageLabelBinding {
            return ItemAddExtenderBindingImpl(null, view)
        }

        override fun bind(viewBinding: PageLabelBinding) {
            // executePendingBindings applies the page at once instead of waiting for the next
            // frame.
            viewBinding.setPage(data)
            viewBinding.executePendingBindings()
        }
    }


}
