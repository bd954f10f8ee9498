/*
 * Shows the devices registered to an account in a leanback list and unregisters the one the user
 * clicks. The base URL and credentials come from the arguments in onCreate, which must run before
 * the lazily built view model reads baseUrl. onViewCreated nests the rows view in a focusable
 * container, sends D-pad presses at either end of the list to that container, starts four
 * collectors for the view model's outputs and then loads the list. Loading and unregistering both
 * show the spinner and run on the view model's scope with the IO dispatcher.
 */
package app.login2

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.auth.api.AuthServices
import app.device.ui.DeviceItemBinder
import app.resources4.LayoutIds
import app.resources4.ViewIds
import app.result.DeviceRegistrationRepository
import com.alrelio.diamondcore.auth.Device
import hub.ItemRow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteDeviceFragment : BaseTvFragment(), OnItemViewClickedListener {
    var counter = 0
    var isLoading = false

    private var baseUrl = ""
    var login = ""
    var password = ""

    /**
     * This is the same container the rows view is added to in onCreateView; it is resolved on
     * first use, so it is only valid once the view exists.
     */
    private val listContainer by lazy { requireView().findViewById<RelativeLayout>(ViewIds.container) }
    private val source = AuthServices.shared
    /**
     * The factory lambda runs on first access, so the repository gets the baseUrl read in
     * onCreate; that first access happens in loadDevices, called from onViewCreated.
     */
    internal val viewModel: DeviceRegistrationViewModel by viewModels {
        val repository = DeviceRegistrationRepository(requireContext(), source, baseUrl)
        DeviceRegistrationViewModelFactory(repository)
    }
    /** The selected row of the device list. */
    val focusedIndex: Int
        get() = verticalGridView.selectedPosition
    /** The position of the list's last row, -1 while it is empty. */
    val lastIndex: Int
        get() = adapter.value.size() - 1

    /** The view that takes focus when the D-pad leaves either end of the list. */
    fun getFocusTarget(): View = listContainer

    override val progressBar: ProgressBar
        get() = requireView().findViewById(ViewIds.spinner)
    /**
     * Creating the adapter also installs it on the fragment, so the first read of adapter.value
     * (for example through lastIndex) wires up the list; ItemRow items are drawn by
     * DeviceItemBinder.
     */
    val adapter: Lazy<ArrayObjectAdapter> = lazy {
        val presenter = ClassPresenterSelector().apply {
            addClassPresenter(ItemRow::class.java, DeviceItemBinder(LayoutIds.device_item))
        }

        ArrayObjectAdapter(presenter).apply {
            this@DeleteDeviceFragment.setAdapter(this)
        }
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Only Device items with a deviceId start an unregister; while the spinner is visible a
        // request counts as running, so repeat clicks are ignored.
        if (item is Device) {
            item.deviceId?.let { deviceId ->
                if (progressBar?.visibility != View.VISIBLE) {
                    setProgressVisible(true)

                    viewModel.run {
                        // Launched on the view model's scope, so the call keeps running even if
                        // the view is destroyed.
                        viewModelScope.launch(Dispatchers.IO) {
                            unregisterDeviceCoroutine(this@run, login, password, deviceId)
                        }
                    }

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Missing keys become empty strings.
            baseUrl = getString("BASE_URL").orEmpty()
            login = getString("LOGIN").orEmpty()
            password = getString("PASSWORD").orEmpty()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // super builds the rows view, which is then placed inside the container of the fragment's
        // own layout.
        val baseView = super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(LayoutIds.fragment_delete_device, container, false)
        view.findViewById<ViewGroup>(ViewIds.container).addView(baseView)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listContainer.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            // Descendants get focus first; the container takes it only when no row can.
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            requestFocus()
        }

        // Down on the last row or Up on the first moves focus to getFocusTarget(); the key counts as
        // handled only when that request succeeds. Key-up events are never handled.
        verticalGridView.setOnUnhandledKeyListener { keyEvent ->
            if (keyEvent.action != KeyEvent.ACTION_DOWN) {
                false
            } else if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && focusedIndex == lastIndex) {
                getFocusTarget().requestFocus()
            } else if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_UP && focusedIndex == 0) {
                getFocusTarget().requestFocus()
            } else {
                false
            }
        }
        onItemViewClickedListener = this
        // Each collector has its own coroutine, so they run side by side, and launchWhenStarted
        // suspends them while the fragment is below STARTED.
        lifecycleScope.launchWhenStarted {
            DevicesListCollector(this@DeleteDeviceFragment).collect()
        }

        lifecycleScope.launchWhenStarted {
            RegisterResponseCollector(this@DeleteDeviceFragment).collect()
        }

        lifecycleScope.launchWhenStarted {
            UnregisterResultCollector(this@DeleteDeviceFragment).collect()
        }

        lifecycleScope.launchWhenStarted {
            ErrorCollector(this@DeleteDeviceFragment).collect()
        }

        loadDevices()
    }

    fun loadDevices() {
        setProgressVisible(true)
        viewModel.run {
            viewModelScope.launch(Dispatchers.IO) {
                DevicesListLoader(this@run, login, password).load()
            }
        }
    }

    companion object {
        /**
         * The list and the unregistering use the account's base URL and credentials, passed as
         * arguments so they survive recreation.
         */
        fun newInstance(baseUrl: String, login: String, password: String) = DeleteDeviceFragment().apply {
            arguments = Bundle().apply {
                putString("BASE_URL", baseUrl)
                putString("LOGIN", login)
                putString("PASSWORD", password)
            }
        }
    }
}
