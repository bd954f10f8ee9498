/*
 * Shows a list of LED help entries. The view model loads them from the configured help path, and
 * each emitted list becomes one LedsHelpItem per entry in a divided RecyclerView. Each item binds
 * its entry into a data-binding row. When the row is unbound, the item resets the pod image in
 * that row so its blinking does not carry over to the next entry.
 */
package com.alrelio.wifimeshlib.ui.help.leds

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.databinding.PodLedsItemBinding
import app.ui.databinding.ItemLedHelpBindingImpl
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.help.LEDs
import config.HelpSettings
import app.groupadapter.GroupViewHolder
import app.groupadapter.Item
import app.groupadapter.SectionAdapter
import app.dalrivo.LedsViewModel
import app.groupadapter.viewbinding.BaseListItem
import app.groupadapter.viewbinding.BindingViewHolder
import app.access.ui.addLinearDivider

internal class MeshLedsHelpFragment : Fragment(R.layout.fragment_mesh_leds_help) {

  private val viewModel: LedsViewModel by viewModels()
  private val adapter = SectionAdapter<GroupViewHolder>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
    recyclerView.addLinearDivider(R.drawable.ic_list_divider_help)
    recyclerView.adapter = adapter
    // Observing with the view lifecycle stops updates once the view is destroyed. Each emission
    // replaces every item, and each item's list index becomes its id.
    viewModel.ledStatesView.observe(viewLifecycleOwner, {
      adapter.setItems(it.list.mapIndexed { index, led -> LedsHelpItem(index, led) })
    })

    // Starts the load; results arrive through the observer registered above.
    viewModel.loadLedsHelp(HelpSettings.helpPath)
  }

  override fun onDestroyView() {
    // The adapter lives in a fragment field and outlives the view, so it is unhooked from the
    // RecyclerView that is being torn down.
    view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = null
    super.onDestroyView()
  }

  class LedsHelpItem(
      index: Int,
      private val leds: LEDs.Entry
  ) : BaseListItem<PodLedsItemBinding>(index.toLong()) {
    override fun getLayoutId(): Int = R.layout.item_led_help

    override fun initializeViewBinding(view: View): PodLedsItemBinding = ItemLedHelpBindingImpl(null, view)

    override fun unbind(viewHolder: BindingViewHolder<PodLedsItemBinding>) {
      super.unbind(viewHolder)
      // Switch every LED off so no blinking is left behind.
      viewHolder.binding.podImageView.setLedsStatus(PodImageView.ledsStatus)
    }

    override fun bind(viewBinding: PodLedsItemBinding) {
      viewBinding.apply {
        updateViews()
        setEntry(this@LedsHelpItem.leds)
        // Applies the pending bindings now instead of on the next frame, so the row shows this
        // entry before it is drawn.
        executePendingBindings()
      }
    }

    /**
     * Two items count as the same content when their entries are equal.
     */
    override fun matches(other: Item<*>): Boolean {
      other as LedsHelpItem
      return leds == other.leds
    }
  }
}
