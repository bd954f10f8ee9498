/*
 * Main recordings screen: it binds a fragment-scoped NpvrMainViewModel and a RecordSeriesActions
 * presenter into the layout. It then installs the layout's toolbar as the action bar, with a title
 * and an Up arrow. SelectableItemsFragment supplies the adapter, which is attached in
 * onActivityCreated, and the focus requests made on resume and when the activity is ready. This
 * class chooses the single, series and empty row layouts.
 */
package com.alrelio.diamondcore.ui.npvr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.NpvrBaseBinding
import app.ui2.SpacingDecoration
import app.lorrelio.NpvrMainViewModel
import app.lorrelio.NpvrViewModelBase
import app.lorrelio.RecordSeriesActions
import app.lorrelio.SelectableItemsFragment
import app.resources4.LayoutIds
import app.resources4.StringResources
import app.resources4.ViewIds
import app.util.ViewHelpers

class NpvrFragmentMain : SelectableItemsFragment() {

    /**
     * viewModels() ties the model to this fragment, so each read of value returns the same
     * instance and it survives configuration changes.
     */
    private val viewModelLazy: Lazy<NpvrMainViewModel> = viewModels<NpvrMainViewModel>()

    private lateinit var binding: NpvrBaseBinding

    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView

    override val seriesLayoutRes = LayoutIds.npvr_item_data_series_view
    override val singleLayoutRes = LayoutIds.npvr_item_data_single_view
    override val emptyLayoutRes = LayoutIds.npvr_item_empty_main_view

    override fun getViewModel(): NpvrViewModelBase = viewModelLazy.value

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Attached here because onCreateView has already created binding.
        binding.recordingsList.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NpvrBaseBinding.inflate(inflater, container, false)
        binding.apply {
           setViewModel(viewModelLazy.value)
           setPresenter(RecordSeriesActions())
           lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        requestViewFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = binding.toolbar

        // Add back navigation to our main toolbar.
        (activity as AppCompatActivity).run {
            // This cast is not null-safe, so the fragment must be attached to an AppCompatActivity
            // here; the Up arrow is set again after the toolbar replaces this action bar.
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        val swipeRefreshLayout: SwipeRefreshLayout = view.findViewById(ViewIds.npvr_swipe_to_refresh)
        recyclerView = view.findViewById(ViewIds.npvr_recycler_view)

        (activity as AppCompatActivity?)?.let { appCompatActivity ->
            appCompatActivity.setSupportActionBar(toolbar)

            // Make sure we setup the Toolbar before we attempt to find and assign a title.
            appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The title goes to the activity found from the toolbar; if none is found, the title
            // is left unset.
            val toolbarParent = ViewHelpers.findActivityOf(toolbar)
            toolbarParent?.supportActionBar?.title = resources.getString(StringResources.s_npvr_management_title)
        }
        // Initialise recycled view
        recyclerView.addItemDecoration(SpacingDecoration(resources))
    }

    override fun onActivityReady() {
        requestViewFocus()
    }
}
