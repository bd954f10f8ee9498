/*
 * Shows the mesh stop-wifi help as a divided list. The fragment attaches a SectionAdapter to the
 * recycler view and observes StopWifiViewModel's state. Each non-null StopWifi replaces the
 * adapter's items with one PageItem per page. Loading of "mesh_help.json" from
 * HelpSettings.helpPath starts after the observer is registered. PageItem uses the page's list
 * position as its id and binds the Page into the item layout.
 */
package com.alrelio.wifimeshlib.ui.help.stopwifi

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.databinding.PageSummaryBinding
import app.ui.databinding.ItemStopWifiBindingImpl
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.help.Page
import com.alrelio.wifimeshlib.help.StopWifi
import config.HelpSettings
import app.groupadapter.Item
import app.groupadapter.GroupViewHolder
import app.groupadapter.SectionAdapter
import app.groupadapter.viewbinding.BaseListItem
import stopwifi.StopWifiViewModel
import app.access.ui.DeviceViewUtils

/**
 * Mesh Stop Wifi help page
 */
class MeshStopWifiFragment : Fragment(R.layout.fragment_mesh_stop_wifi) {

    private val viewModel: StopWifiViewModel by viewModels()
    /**
     * The adapter is held by the fragment rather than the view, so it is created once and
     * reattached to each new recycler view in onViewCreated.
     */
    private val adapter = SectionAdapter<GroupViewHolder>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        DeviceViewUtils.addLinearDivider(recyclerView, R.drawable.ic_list_divider_help)
        recyclerView.adapter = adapter

        viewModel.liveState.observe(viewLifecycleOwner) { stopWifi: StopWifi? ->
            if (stopWifi != null) {
                // Ids come from list positions, so three pages get ids 0, 1 and 2.
                adapter.setItems(stopWifi.list.mapIndexed { index, page ->
                    PageItem(index, page)
                })
            }
        }
        // Loads the help content in the view model's scope
        viewModel.load(
            HelpSettings.helpPath,
            "mesh_help.json"
        )
    }

    class PageItem(
        index: Int,
        val data: Page
    ) : BaseListItem<PageSummaryBinding>(index.toLong()) {

        /**
         * Builds the binding around the item view the adapter has already inflated.
         */
        override fun initializeViewBinding(view: View): PageSummaryBinding =
            ItemStopWifiBindingImpl(null, view)

        override fun getLayoutId() = R.layout.item_stop_wifi

        override fun bind(binder: PageSummaryBinding) {
            binder.setPage(data)
            // Applies the page to the row right away instead of on the next frame.
            binder.executePendingBindings()
        }

        /**
         * Expects other to be a PageItem. Two items match when their Page values are equal,
         * whatever their index.
         */
        override fun matches(other: Item<*>) =
            data == (other as PageItem).data

    }

    companion object {
        const val ZERO = 0
    }

}
