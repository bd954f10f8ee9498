/*
 * Shows the recordings of one item passed in through navigation arguments. SelectableItemsFragment
 * supplies the adapter and focus handling, while this class supplies its own view model and its
 * series, episode and empty row layouts. The view model is bound into the layout in onCreateView,
 * and the adapter is attached once the activity is created. The toolbar is wired to navigation
 * after the view exists.
 */
package com.alrelio.diamondcore.ui.npvr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import app.binding.AbstractChannelListBinding
import app.ui2.SpacingDecoration
import app.lorrelio.NpvrDetailsViewModel
import app.lorrelio.NpvrFragmentDetailsArgs
import app.lorrelio.NpvrViewModelBase
import app.lorrelio.RecordSeriesActions
import app.lorrelio.SelectableItemsFragment
import app.lorrelio.ViewModelFactory
import app.resources4.LayoutIds

class NpvrFragmentDetails : SelectableItemsFragment() {

    private val argsLazy by navArgs<NpvrFragmentDetailsArgs>()

    /**
     * Created on first access from the navigation argument item; the activity must be attached at
     * that moment, or the !! throws.
     */
    private val viewModel by lazy {
        val item = argsLazy.item
        ViewModelProvider(this, ViewModelFactory(activity?.application!!, item))[NpvrDetailsViewModel::class.java]
    }

    private lateinit var binding: AbstractChannelListBinding

    override val seriesLayoutRes = LayoutIds.npvr_item_data_series_view
    override val singleLayoutRes = LayoutIds.npvr_item_data_episode_view
    override val emptyLayoutRes = LayoutIds.npvr_item_empty_details_view

    override fun getViewModel(): NpvrViewModelBase = viewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onCreateView has already run at this point, so binding is initialised.
        binding.recyclerView.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AbstractChannelListBinding.inflate(inflater, container, false)
        binding.apply {
            setViewModel(this@NpvrFragmentDetails.viewModel)
            setActions(RecordSeriesActions())
            // Lets LiveData bound in the layout follow the view's lifecycle instead of the
            // fragment's.
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested on every resume as well as in onActivityReady.
        requestViewFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity?)?.let {
            // Set the toolbar to the fragment's layout
            it.setSupportActionBar(binding.toolbar)

            // Set NavigationUI
            val navController = findNavController()
            // Built from the whole graph, so only its start destination is top level and shows no
            // Up arrow.
            val appBarConfiguration = AppBarConfiguration(navController.graph)
            it.setupActionBarWithNavController(navController, appBarConfiguration)
        }

        // Initialise recycler view
        binding.recyclerView.addItemDecoration(SpacingDecoration(resources))
    }

    override fun onActivityReady() {
        requestViewFocus()
    }
}
