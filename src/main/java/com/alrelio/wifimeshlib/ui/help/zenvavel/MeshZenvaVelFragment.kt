/*
 * Shows a list of pages. The view model loads them from the configured help path, and each
 * non-null emitted list becomes one ZenvaVelItem per page in a divided RecyclerView. Each item
 * binds its page into a data-binding row.
 */
package com.alrelio.wifimeshlib.ui.help.zenvavel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import zenvavel.ZenvaVelViewModel
import com.alrelio.wifimeshlib.R
import app.ui.databinding.PageTitleBinding
import app.ui.databinding.ItemBuyPodsBindingImpl
import com.alrelio.wifimeshlib.help.Page
import config.HelpSettings
import app.groupadapter.GroupViewHolder
import app.groupadapter.Item
import app.groupadapter.SectionAdapter
import app.groupadapter.viewbinding.BaseListItem
import app.access.ui.addLinearDivider

internal class MeshZenvaVelFragment : Fragment(R.layout.fragment_mesh_buy_pods) {
  private val viewModel: ZenvaVelViewModel by viewModels()
  private val adapter = SectionAdapter<GroupViewHolder>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
    recyclerView.addLinearDivider(R.drawable.ic_list_divider_help)
    recyclerView.adapter = adapter
    viewModel.pods.observe(viewLifecycleOwner, {
      // A null value is skipped, so the items already shown stay.
      if (it != null) {
        adapter.setItems(it.list.mapIndexed { index, page -> ZenvaVelItem(index, page) })
      }
    })
    // Starts the load; results reach the observer registered above, which is tied to the view
    // lifecycle.
    viewModel.loadPods(HelpSettings.helpPath)
  }

  /**
   * The list index is passed to the base item as its id.
   */
  class ZenvaVelItem(index: Int, private val data: Page) : BaseListItem<PageTitleBinding>(index.toLong()) {
    override fun getLayoutId(): Int = R.layout.item_buy_pods
    override fun initializeViewBinding(view: View): PageTitleBinding = ItemBuyPodsBindingImpl(null, view)

    override fun bind(viewBinding: PageTitleBinding) {
      viewBinding.apply {
        setPage(this@ZenvaVelItem.data)
        // Pushes the page into the row now rather than on the next frame.
        executePendingBindings()
      }
    }

    /**
     * Two items count as the same content when their pages are equal.
     */
    override fun matches(other: Item<*>): Boolean {
      other as ZenvaVelItem
      return data == other.data
    }
  }
}
