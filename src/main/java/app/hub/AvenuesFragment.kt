/*
 * Shows one hub as a list of widgets, split into avenues that the user picks from the activity's
 * shared tab bar. Login state and `clearSelection` start `loadAvenues`. The presenter answers with
 * `showAvenues`, which fills the tabs or applies the first avenue straight away. Selecting a tab
 * goes through `onTabSelected` into `applyAvenue`, which sets the toolbar logo and asks the
 * presenter for that avenue's widgets. The presenter returns them through `showItems`, which
 * throttles network results into the adapter. The adapter is created in `onCreate`, so it outlives
 * view recreation. Each avenue switch replaces it.
 */
package app.hub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.authority.AuthoritiesManager
import app.authority.LocaleManager
import data.image.ImageUrlProvider
import app.feed2.AvenueOptions
import app.home.presenter.AvenuesView
import app.home.presenter.HomeAvenuesPresenter
import app.resources4.DimenRes
import app.resources4.LayoutIds
import app.resources4.StringResources
import app.resources4.ViewIds
import app.ui2.ObjectFactory
import app.ui2.WidgetAdapter
import app.ui2.WidgetData
import app.util.getParcelableCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.alrelio.diamondcore.base.data.model.Avenue
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import com.alrelio.diamondcore.login.LoginStateManager
import app.navigation2.FragmentObserver
import login.LoginState
import com.alrelio.diamondcore.ui.home.HubsActivity

open class AvenuesFragment : BaseHubFragment(), Refreshable, AvenuesView, Clearable, SwipeRefreshLayout.OnRefreshListener {
    private var avenue: Avenue? = null
    /**
     * Kept in the order received, so a tab's position is also its index here.
     */
    private val avenues = mutableListOf<Avenue>()
    private val homeTitle by lazy { getString(StringResources.s_hub_home) }
    val avenueCache by lazy {
        HomeAvenuesPresenter(requireContext(), "homeavenues")
    }
    private val swipeRefresh get() = view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_to_refresh)
    val recyclerView get() = view?.findViewById<RecyclerView>(ViewIds.recycler_view)

    private var hubKey: String? = null
    private var endpoint: PlatformApiEndpoint? = null
    private var feedItem: FeedItem? = null
    protected var options: AvenueOptions = AvenueOptions()
    private var loadOnStart = true

    private var adapter: WidgetAdapter? = null
    private var lastShowTime = 0L

    final override fun onActivityReady() {
        super.onActivityReady()
        observeLoginState(isVisible)
    }

    /**
     * When this hub is current with tabs, `fillTabs(0)` selects the first tab, and the tab
     * listener then applies that avenue. In every other case the first avenue is applied directly.
     * An empty list applies null, which starts another load only when `loadOnStart` is set.
     */
    final override fun showAvenues(data: List<Avenue>) {
        hideProgress()
        avenues.clear()
        avenues.addAll(data)
        if (isCurrentFragment()) {
            setTabsVisible(showTabs)
            if (showTabs) {
                fillTabs(0)
            } else {
                applyAvenue(avenues.getOrNull(0), true)
            }
        } else {
            applyAvenue(data.getOrNull(0), true)
        }
    }

    /**
     * Puts this hub's avenues in the activity's tabs, which all hubs share, and selects the one at
     * [selected].
     */
    private fun fillTabs(selected: Int) {
        (activity as? HubsActivity)?.hubTabs?.let { fab ->
            fab.removeAllTabs()
            val locale = LocaleManager.getInstance().locale
            avenues.forEachIndexed { index, avenue ->
                fab.addTab(fab.newTab().setText(avenue.localizedTitle(locale)).apply { tag = avenue.id }, index == selected)
                fab.post { fab.requestLayout() }
            }
        }
    }

    /** A pull on the swipe-to-refresh layout refreshes the hub like [refresh]. */
    final override fun onRefresh() {
        refresh()
    }

    /**
     * With the first avenue already applied, this only shows the spinner, posted on the recycler
     * view. Otherwise it selects tab 0, so that the tab listener applies the first avenue with a
     * fresh adapter.
     */
    final override fun refresh() {
        if (avenue == avenues.getOrNull(0)) {
            recyclerView?.postDelayed({ swipeRefresh?.setRefreshing(true) }, 0)
        } else {
            (activity as? HubsActivity)?.hubTabs?.getTabAt(0)?.select()
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only keys that are present overwrite a field, so absent arguments keep the field
        // defaults; for example, `loadOnStart` stays true.
        arguments?.also { args ->
            if (args.containsKey(ARG_HUB_KEY)) {
                hubKey = args.getString(ARG_HUB_KEY)
            }
            if (args.containsKey(ARG_ENDPOINT)) {
                endpoint = args.getParcelableCompat(ARG_ENDPOINT, PlatformApiEndpoint::class.java)
            }
            if (args.containsKey(ARG_FEED_ITEM)) {
                feedItem = args.getParcelableCompat(ARG_FEED_ITEM, FeedItem::class.java)
            }
            if (args.containsKey(ARG_OPTIONS)) {
                // Options that cannot be read from the bundle fall back to the defaults.
                options = AvenueOptions.fromBundle(args, ARG_OPTIONS) ?: AvenueOptions()
            }
            if (args.containsKey(ARG_GET_VIEW)) {
                loadOnStart = args.getBoolean(ARG_GET_VIEW)
            }
            if (args.containsKey(ARG_TOOLBAR_TABS)) {
                showTabs = args.getBoolean(ARG_TOOLBAR_TABS)
            }
            if (args.containsKey(ARG_TOOLBAR_UP_BUTTON)) {
                showUpButton = args.getBoolean(ARG_TOOLBAR_UP_BUTTON)
            }
        }
        adapter = WidgetAdapter(ObjectFactory())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.home_avenues_fragment, container, false)
    }

    override fun onDestroyView() {
        // The adapter survives the view, so it is detached here before the old RecyclerView goes
        // away.
        recyclerView?.adapter = null
        avenueCache.refresh()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Another hub has filled the shared tabs meanwhile, so this hub puts its own back, its
        // applied avenue selected.
        if (!hidden && showTabs && isCurrentFragment()) fillTabs(avenues.indexOf(avenue))
        observeLoginState(!hidden)
    }

    override fun onResume() {
        super.onResume()
        observeLoginState(!isHidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        avenueCache.bindView(this)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.setHasFixedSize(true)
        recyclerView?.adapter = adapter
        recyclerView?.itemAnimator = null
        swipeRefresh?.setOnRefreshListener(this)
        val offset = resources.getDimensionPixelSize(DimenRes.refresher_offset)
        val offsetEnd = resources.getDimensionPixelSize(DimenRes.refresher_offset_end)
        // A zero or negative offset dimension leaves the layout's default spinner position.
        if (offset > 0) {
            swipeRefresh?.setProgressViewOffset(false, offset, offsetEnd)
        }
    }

    final override fun onTabSelected(tab: TabLayout.Tab?) {
        tab ?: return
        // The applied avenue's tab, selected again when its hub shows again, keeps its list.
        val selected = avenues.getOrNull(tab.position)
        // The adapter is recreated only when a different avenue is chosen.
        applyAvenue(selected, selected != avenue)
    }

    fun loadAvenues() {
        showProgress()
        // With nothing loaded yet there are no tabs to show while the progress indicator runs.
        if (avenues.isEmpty()) {
            setTabsVisible(false)
        }
        avenueCache.loadAvenues(hubKey, endpoint, feedItem)
    }

    private fun applyAvenue(newAvenue: Avenue?, recreateAdapter: Boolean) {
        if (newAvenue == null) {
            if (loadOnStart) loadAvenues()
            return
        }
        avenue = newAvenue
        var url = newAvenue.widgetConfig?.imageUri
        // A value not starting with "http" goes through `ImageUrlProvider` at 400×300. A missing
        // value falls back to the `ARG_IMAGE_URI` argument.
        if (url != null && !url.startsWith("http")) {
            val w = 400
            val h = 300
            url = ImageUrlProvider.getInstance().getImageUrl(url, w, h, true)
        }
        if (url == null) {
            if (arguments != null) {
                url = requireArguments().getString(ARG_IMAGE_URI)
            }
        }
        logoUri = url
        refreshToolbarLogo()
        if (LoginStateManager.isLoggedIn()) {
            AuthoritiesManager.refresh(feedItem)
            AuthoritiesManager.notifyAuthoritiesChanged()
        }
        if (avenue != null) {
            swipeRefresh?.setRefreshing(true)
        }
        // A new adapter starts empty, so the previous avenue's widgets are not shown while the new
        // ones load.
        if (recreateAdapter) {
            adapter = WidgetAdapter(ObjectFactory())
            recyclerView?.adapter = adapter
        }
        avenueCache.updateAvenue(avenue, options)
    }

    fun reapplyAvenue() {
        applyAvenue(avenue, false)
    }

    override fun showItems(items: List<WidgetData<*>>, isFromCache: Boolean) {
        // Cached items keep the spinner off. Network items turn it on, and it stays on even when
        // the throttle below drops them.
        swipeRefresh?.setRefreshing(!isFromCache)
        val now = System.currentTimeMillis()
        val deltaTime = now - lastShowTime
        // Network results within 500 ms of the last accepted show are dropped, while cached
        // results always go through. With `lastShowTime` at 1000: network items at 1300 are
        // dropped; cached items at 1300 are submitted, but `lastShowTime` stays 1000; any items at
        // 1600 are submitted and set `lastShowTime` to 1600.
        if (deltaTime < THROTTLE_INTERVAL && !isFromCache) {
            return
        }
        // the throttle window only restarts when it has run out
        if (deltaTime >= THROTTLE_INTERVAL) {
            lastShowTime = now
        }
        adapter?.submitList(items)
    }

    override fun usesLogoResource() = true

    override fun getToolbarTitle(): String = homeTitle

    final override fun toolbarLogoVisibility(): Int {
        return View.VISIBLE
    }

    private fun observeLoginState(switch: Boolean) {
        if (switch) {
            val data = LoginStateManager.stateData
            // Called from `onActivityReady`, `onHiddenChanged` and `onResume`, so earlier
            // observers owned by this fragment are removed first to keep only one active.
            data.removeObservers(this)
            data.observe(this, FragmentObserver(this, 10))

            requestViewFocus()
        }
    }

    final override fun clearSelection() {
        loadAvenues()
    }

    companion object {
        private const val THROTTLE_INTERVAL = 500
        private const val ARG_IMAGE_URI = "arg_image_uri"
        private const val ARG_HUB_KEY = "arg_hub_key"
        private const val ARG_ENDPOINT = "arg_endpoint"
        private const val ARG_FEED_ITEM = "arg_feed_item"
        private const val ARG_OPTIONS = "arg_options"
        private const val ARG_GET_VIEW = "arg_get_view"
        private const val ARG_TOOLBAR_TABS = "arg_toolbar_tabs"
        private const val ARG_TOOLBAR_UP_BUTTON = "arg_toolbar_up_button"

        /**
         * Null parameters put no key, so `onCreate` keeps its defaults. `showUpButton` and
         * `showTabs` default to false and are therefore written unless null is passed explicitly.
         */
        fun createArgs(
            imageUri: String? = null,
            hubKey: String? = null,
            endpoint: PlatformApiEndpoint? = null,
            feedItem: FeedItem? = null,
            options: AvenueOptions? = null,
            getView: Boolean? = null,
            showUpButton: Boolean? = false,
            showTabs: Boolean? = false
        ): Bundle {
            val arguments = Bundle()
            imageUri?.let { arguments.putString(ARG_IMAGE_URI, imageUri) }
            hubKey?.let { arguments.putString(ARG_HUB_KEY, hubKey) }
            endpoint?.let { arguments.putParcelable(ARG_ENDPOINT, endpoint) }
            feedItem?.let { arguments.putParcelable(ARG_FEED_ITEM, feedItem) }
            options?.let { arguments.putSerializable(ARG_OPTIONS, options) }
            getView?.let { arguments.putBoolean(ARG_GET_VIEW, getView) }
            showUpButton?.let { arguments.putBoolean(ARG_TOOLBAR_UP_BUTTON, showUpButton) }
            showTabs?.let { arguments.putBoolean(ARG_TOOLBAR_TABS, showTabs) }
            return arguments
        }

        /**
         * The login state observer of [observeLoginState] (FragmentObserver's default kind): a
         * logged-in state loads the avenues, or reapplies the current one, while the fragment shows.
         */
        @JvmStatic
        fun onLoginStateChanged(fragment: AvenuesFragment, state: LoginState?) {
            with(fragment) {
                // With avenues present it re-requests the current avenue's widgets while keeping
                // the adapter.
                if (LoginStateManager.isLoggedInState(state) && !isHidden) {
                    if (avenues.isEmpty()) {
                        if (loadOnStart) loadAvenues()
                    } else {
                        applyAvenue(avenue, false)
                    }
                }
            }
        }
    }
}
