/*
 * Shows help pages as a list of collapsible entries. The fragment observes the view model's help
 * data, wraps each page in a TipItem keyed by its list position, and hands the list to the section
 * adapter, then asks the view model to load the help file. Each TipItem keeps its own collapsed
 * flag, flips it on click, and reapplies it on every bind.
 */
package com.alrelio.wifimeshlib.ui.help.tipsandtricks

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.groupadapter.viewbinding.BaseListItem
import app.groupadapter.viewbinding.BindingViewHolder
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.help.Page
import config.HelpSettings
import app.ui.databinding.PageBodyBinding
import app.ui.databinding.ItemTipsAndTricksBindingImpl
import app.groupadapter.GroupViewHolder
import app.groupadapter.Item
import app.groupadapter.SectionAdapter
import app.help.TipsAndTricksViewModel
import app.access.ui.addLinearDivider

class MeshTipsAndTricksFragment : Fragment(R.layout.fragment_mesh_tips_and_tricks) {

    private val viewModel: TipsAndTricksViewModel by viewModels()

    private val adapter = SectionAdapter<GroupViewHolder>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.addLinearDivider(R.drawable.ic_list_divider_help)
        recyclerView.adapter = adapter

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed; a
        // null value is ignored and the current list stays.
        viewModel.faqs.observe(viewLifecycleOwner) { help ->
            help?.let {

                // The page's position becomes the item id, so ids run 0, 1, 2… in list order.
                val sections =
                    it.list.mapIndexed { index, page ->
                        TipItem(index, page)
                    }

                adapter.setItems(sections)
            }
        }

        // Results come back through the observer registered above.
        viewModel.loadFaq(HelpSettings.helpPath, "mesh_help.json")
    }

    class TipItem(id: Int, private val page: Page) :
        BaseListItem<PageBodyBinding>(
            id.toLong()
        ) {

        /**
         * State lives on the item, not the view, so recycled views keep it; each new emission
         * builds new items, which start collapsed.
         */
        var collapsed = true

        // Toggles the expanded state of the clicked entry
        private val clickListener = View.OnClickListener { clickedView ->
            collapsed = !collapsed
            // The listener sits on the item's root, so clickedView is that root and the subtitle
            // and chevron lookups find their views.
            updateExpandedState(clickedView)
        }

        override fun getLayoutId() = R.layout.item_tips_and_tricks

        override fun initializeViewBinding(view: View): PageBodyBinding = ItemTipsAndTricksBindingImpl(null, view)

        override fun bind(viewBinding: PageBodyBinding) {
            viewBinding.setPage(page)
            viewBinding.root.setOnClickListener(clickListener)

            // A recycled view may still show another item's state, so the state is reapplied here.
            updateExpandedState(viewBinding.root)

            // Applies the page binding now instead of on the next frame.
            viewBinding.executePendingBindings()
        }

        override fun unbind(holder: BindingViewHolder<PageBodyBinding>) {
            super.unbind(holder)
            // Clearing the listener keeps a recycled view from toggling this item.
            holder.binding.root.setOnClickListener(null)
        }

        override fun matches(other: Item<*>): Boolean {
            return page == (other as TipItem).page
        }

        fun updateExpandedState(root: View?) {
            val visibility = if (collapsed) View.GONE else View.VISIBLE

            // Lookups are null-safe, so a missing view or null root leaves that part unchanged.
            root?.findViewById<View>(R.id.subtitle)?.visibility = visibility

            val chevronDrawableId =
                if (collapsed) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up
            root?.findViewById<AppCompatImageView>(R.id.chevron)?.setImageResource(chevronDrawableId)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
