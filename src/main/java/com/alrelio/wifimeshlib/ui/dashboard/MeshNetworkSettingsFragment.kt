/*
 * Shows a mesh network's Wi-Fi settings as a sectioned list and lets the user stage edits before
 * saving them. The screen watches fetch and save results from a view model held in the activity's
 * store. It also receives (remote, local) configuration pairs through the current back stack
 * entry's saved state under "new_config". Each pair goes to updateNetworkConfiguration, which
 * rebuilds the sections from the local value. When local differs from remote, that method opens a
 * contextual action mode tagged with the local value. The mode's Save item sends that tag to the
 * view model, and ending the mode clears the field and fetches the configuration again.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import app.result2.Resource2
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.access.ui.BadgeData
import app.access.ui.ItemListBuilder
import app.access.ui.KeyValueData
import app.access.ui.MeshBaseFragment
import app.access.ui.addDefaultDivider
import app.groupadapter.SectionAdapter
import app.navigation.MeshDashBoardViewModel
import app.navigation.MeshDashBoardViewModelFactory
import app.navigation.NetworkConfigToggle
import app.navigation.EditWifi24SsidAction
import app.navigation.EditWifi24PasswordAction
import app.navigation.ShareWifi24Action
import app.navigation.EditUniqueWifiSsidAction
import app.navigation.EditUniqueWifiPasswordAction
import app.navigation.EditWifi5SsidAction
import app.navigation.ShareWifi5Action
import app.navigation.ShareUniqueWifiAction
import app.navigation.EditWifi5PasswordAction
import snackbars.showMessage
import com.google.android.material.snackbar.Snackbar
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2
import java.lang.ref.WeakReference

class MeshNetworkSettingsFragment : MeshBaseFragment(R.layout.fragment_mesh_network_settings) {
    override fun isMeshDashboard(): Boolean = true

    /**
     * Uses the activity's ViewModelStore through ViewModelStoreProvider, so other fragments of the
     * same activity that do the same get this one instance, created by the factory obtained for
     * that activity.
     */
    private val dashBoardViewModel: MeshDashBoardViewModel by createViewModelLazy(
        MeshDashBoardViewModel::class,
        ViewModelStoreProvider(this)
    ) {
        MeshDashBoardViewModelFactory.getInstance(requireActivity())
    }

    /**
     * Stable IDs are turned on; the sections built in updateNetworkConfiguration pass fixed first
     * arguments 1 to 4.
     */
    private val adapter = SectionAdapter<Any>().apply {
        setHasStableIds(true)
    }

    // region Views

    private lateinit var swipeToRefresh: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    // endregion

    private val snackbar: Snackbar by lazy {
        // Built on first use against the view present at that moment; each message is then set per
        // call through showMessage or setText.
        Snackbar.make(requireView(), "", Snackbar.LENGTH_SHORT)
    }

    /**
     * Non-null while an edit session is open; onResume and updateNetworkConfiguration check it to
     * decide whether to refetch or to start a new mode.
     */
    private var actionMode: ActionMode? = null

    /**
     * Clears [actionMode] when the mode is destroyed; held here so the callback's weak reference
     * stays valid while the fragment exists.
     */
    private val resetActionMode: () -> Unit = { actionMode = null }

    /**
     * Action mode callback that saves the configuration stored in the mode's tag.
     */
    class ActionModeCallback(
        val dashBoardViewModel: MeshDashBoardViewModel,
        val onDestroy: WeakReference<() -> Unit>
    ) : ActionMode.Callback {
        /**
         * Runs however the mode ends: it clears the fragment's field if the lambda is still
         * reachable, then refetches so the list goes back to the fetched state.
         */
        override fun onDestroyActionMode(mode: ActionMode) {
            onDestroy.get()?.invoke()
            dashBoardViewModel.fetchNetworkConfiguration()
        }

        /**
         * Returning true lets the mode start with the inflated Save menu.
         */
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.mesh_network_settings_sandbox_menu, menu)
            return true
        }

        /**
         * False: the menu stays as inflated when the mode is refreshed.
         */
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        /**
         * Save only sends the staged configuration and leaves the mode open; any other item is
         * reported as unhandled.
         */
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.save -> {
                    // Precondition: updateNetworkConfiguration sets the tag to the local
                    // configuration right after starting the mode, and a tag of another type would
                    // throw ClassCastException here.
                    val config = mode.tag as MeshDashBoardManager2.NetworkConfiguration
                    dashBoardViewModel.setNetworkConfiguration(config)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Last local configuration rendered by updateNetworkConfiguration, exposed as a plain Java
     * field.
     */
    @JvmField
    var configuration: MeshDashBoardManager2.NetworkConfiguration? = null


    override fun onDestroyView() {
        super.onDestroyView()
        // With the reference dropped, the next onResume fetches again instead of keeping the
        // staged edit.
        actionMode = null
    }

    override fun onResume() {
        super.onResume()

        // While an edit session is open, a refetch would deliver the fetched value as both remote
        // and local and end the session, so only the spinner is stopped.
        if (actionMode == null) {
            dashBoardViewModel.fetchNetworkConfiguration()
        } else {
            swipeToRefresh.isRefreshing = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // region Views

        recyclerView = view.findViewById(R.id.recycler_view)
        swipeToRefresh = view.findViewById(R.id.swipe_to_refresh)

        // endregion

        recyclerView.addDefaultDivider()
        recyclerView.adapter = adapter
        // The spinner stays on until the first result arrives.
        swipeToRefresh.isRefreshing = true
        dashBoardViewModel.clearNetworkState()
        dashBoardViewModel.networkConfigurationDistinct.observe(viewLifecycleOwner, {
            when (it.state) {
                Resource2.Status.LOADING -> {
                    // Only an empty list turns the spinner on, so a reload over existing rows
                    // stays quiet unless the user swiped.
                    if (sections.isEmpty()) {
                        swipeToRefresh.isRefreshing = true
                    }
                }
                Resource2.Status.SUCCESS -> {
                    swipeToRefresh.isRefreshing = false
                    // dataShown records that a fetched result was rendered; the NOTHING branch
                    // checks it.
                    dataShown = true
                    val newConfig = it.data
                    if (newConfig != null) {
                        // Passing the same object as both values makes them equal, so any open
                        // action mode is finished and the rows show the fetched values.
                        updateNetworkConfiguration(newConfig, newConfig)
                    }
                }
                Resource2.Status.ERROR -> {
                    swipeToRefresh.isRefreshing = false
                    snackbar.showMessage(it.extra)
                }
                Resource2.Status.NOTHING -> {
                    swipeToRefresh.isRefreshing = false
                    // NOTHING data fills the list only if no SUCCESS has rendered yet, so it never
                    // overwrites fetched values.
                    if (!dataShown) {
                        val newConfig = it.data
                        if (newConfig != null) {
                            updateNetworkConfiguration(newConfig, newConfig)
                        }
                    }
                }
                else -> Unit
            }
        })

        dashBoardViewModel.networkConfigurationSetDistinct.observe(viewLifecycleOwner, {
            when (it.state) {
                // The success message shows only when getContentIfNotHandled yields content, not
                // on every delivery of the same result.
                Resource2.Status.SUCCESS -> it.data?.getContentIfNotHandled()?.also {
                    snackbar.setText(R.string.s_mesh_configuration_change_success_message)
                    snackbar.duration = Snackbar.LENGTH_SHORT
                    snackbar.show()
                }
                Resource2.Status.ERROR -> snackbar.showMessage(it.extra)
                else -> Unit
            }
        })

        swipeToRefresh.setOnRefreshListener {
            dashBoardViewModel.fetchNetworkConfiguration()
        }

        // Pairs set by another destination arrive here; a local value that differs from remote
        // opens or updates the action mode.
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<NetworkConfigurationPair>("new_config")
            ?.observe(viewLifecycleOwner, { (remote, local) ->
                updateNetworkConfiguration(remote, local)
            })
    }

    private val sections = ArrayList<ItemListBuilder>()

    /**
     * Does nothing unless both values are non-null. Example: remote SSID "a" and local SSID "b"
     * are unequal, so a mode starts if none is open and is tagged with local. A later call with
     * remote "b" and local "b" finishes that mode.
     */
    fun updateNetworkConfiguration(
        remote: MeshDashBoardManager2.NetworkConfiguration?,
        local: MeshDashBoardManager2.NetworkConfiguration?
    ) {
        if (remote != null && local != null) {
            when {
                remote == local -> {
                    actionMode?.finish()
                }
                else -> {
                    if (actionMode == null) {
                        actionMode = (activity as? AppCompatActivity)?.startSupportActionMode(
                            ActionModeCallback(
                                dashBoardViewModel,
                                WeakReference<() -> Unit>(resetActionMode)
                            )
                        )
                    }
                    actionMode?.tag = local
                }
            }

            configuration = local

            // Sections are rebuilt from scratch on each call and handed to the adapter as one
            // whole list.
            sections.clear()
            // The single-configuration toggle row always comes first: its switch value is
            // local.isSameConfig, while its action receives remote.
            sections += ItemListBuilder(
                1L,
                null,
                mapOf(
                    KeyValueData(
                        getString(R.string.s_mesh_configuration_single_configuration),
                        local.isSameConfig,
                        getString(R.string.s_mesh_configuration_single_configuration_message)
                    ) to NetworkConfigToggle(this, remote)
                )
            )

            // With one shared configuration, a single section shows wifi5's SSID and password for
            // both bands; a missing value shows as an empty string.
            if (local.isSameConfig) {
                sections += ItemListBuilder(
                    2L,
                    getString(R.string.s_mesh_wifi_2_4_5GHz),
                    mapOf(
                        KeyValueData(getString(R.string.s_mesh_ssid), local.wifi5?.ssid.orEmpty(), null) to EditUniqueWifiSsidAction(this),
                        KeyValueData(getString(R.string.s_mesh_password_wifi), local.wifi5?.password.orEmpty(), null) to EditUniqueWifiPasswordAction(this),
                        BadgeData(getString(R.string.s_mesh_share_wifi), null, 6) to ShareUniqueWifiAction(this)
                    )
                )
            } else {
                // Otherwise separate 2.4 GHz and 5 GHz sections read wifi2_4 and wifi5
                // respectively.
                sections += listOf(
                    ItemListBuilder(
                        3L,
                        getString(R.string.s_mesh_wifi_2_4GHz),
                        mapOf(
                            KeyValueData(getString(R.string.s_mesh_ssid), local.wifi2_4?.ssid.orEmpty(), null) to EditWifi24SsidAction(this),
                            KeyValueData(getString(R.string.s_mesh_password_wifi), local.wifi2_4?.password.orEmpty(), null) to EditWifi24PasswordAction(this),
                            BadgeData(getString(R.string.s_mesh_share_wifi), null, 6) to ShareWifi24Action(this)
                        )
                    ),
                    ItemListBuilder(
                        4L,
                        getString(R.string.s_mesh_wifi_5GHz),
                        mapOf(
                            KeyValueData(getString(R.string.s_mesh_ssid), local.wifi5?.ssid.orEmpty(), null) to EditWifi5SsidAction(this),
                            KeyValueData(getString(R.string.s_mesh_password_wifi), local.wifi5?.password.orEmpty(), null) to EditWifi5PasswordAction(this),
                            BadgeData(getString(R.string.s_mesh_share_wifi), null, 6) to ShareWifi5Action(this)
                        )
                    )
                )
            }

            adapter.update(sections)
        }
    }

    /**
     * Network configuration pair of [remote] and [local].
     */
    data class NetworkConfigurationPair(
        val remote: MeshDashBoardManager2.NetworkConfiguration?,
        val local: MeshDashBoardManager2.NetworkConfiguration?
    ) : Parcelable {
        /**
         * Reads in the order writeToParcel writes: remote first, then local, each behind an int
         * flag where 0 means null.
         */
        constructor(parcel: Parcel) : this(
            parcel.run {
                if (readInt() == 0) null else MeshDashBoardManager2.NetworkConfiguration.CREATOR.createFromParcel(
                    this
                )
            },
            parcel.run {
                if (readInt() == 0) null else MeshDashBoardManager2.NetworkConfiguration.CREATOR.createFromParcel(
                    this
                )
            }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Example: remote null and local set writes 0, then 1 followed by local's own parcel
            // data.
            if (remote == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                remote.writeToParcel(parcel, flags)
            }
            if (local == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                local.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NetworkConfigurationPair> {
                override fun createFromParcel(parcel: Parcel) = NetworkConfigurationPair(parcel)

                override fun newArray(size: Int) = arrayOfNulls<NetworkConfigurationPair>(size)
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
