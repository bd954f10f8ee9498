package app.home.avenues

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.leanback.app.n_2
import androidx.leanback.app.o_2
import androidx.leanback.widget.b0_2
import androidx.leanback.widget.c1_2
import androidx.leanback.widget.c_2
import androidx.leanback.widget.g0_2
import androidx.leanback.widget.g1_2
import androidx.leanback.widget.i0_2
import androidx.leanback.widget.j0_2
import androidx.leanback.widget.j1_2
import androidx.leanback.widget.k0_2
import androidx.leanback.widget.r0_2
import com.google.android.material.tabs.TabLayout
import com.alrelio.diamondcore.base.data.model.Avenue
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import com.alrelio.diamondcore.login.LoginStateManager
import com.alrelio.diamondcore.ui.common.TvTabLayout
import com.alrelio.diamondcore.ui.home.HubsActivity
import com.alrelio.diamondcore.ui.home.tv.MoreInfoTileActivityTV
import data.image.ImageUrlProvider
import app.authority.AuthoritiesManager
import app.authority.LocaleManager
import app.authority.ParentalControl
import app.event.SearchQueryEvent
import app.event.TileInfoClickedEvent
import app.feed.ui.EpisodeCardConfig
import app.feed.ui.KeyedCardConfig
import app.feed2.AvenueOptions
import app.home.presenter.AvenuePresenter
import app.home.presenter.AvenuesView
import app.home.presenter.HomeAvenuesPresenter
import app.hub.Clearable
import app.hub.HostView
import app.hub.Refreshable
import app.hub.StateRestorable
import app.resources4.DrawableIds
import app.resources4.LayoutIds
import app.resources4.ViewIds
import app.sections.AvenueItem
import app.sections.SectionArrayObjectAdapter
import app.util.getParcelableCompat
import app.subscription2.AppUtils
import app.tv.cards.SectionData
import app.tv.cards.TilePresenterSelector
import app.ui2.WidgetData
import app.util.ViewHelpers
import hub.LoadingRow
import tile.TileData

class HomeAvenuesFragment(private val presenterName : String = "default") : HubFragment(),
    Refreshable,
    AvenuesView,
    Clearable, r0_2<Any> {

    private val hubsControllerLazy = lazy { HomeAvenuesPresenter(presenterName) }

    private val hubsController: HomeAvenuesPresenter by hubsControllerLazy

    private val rowsAdapter: c_2 by lazy { c_2() }

    private val diffCallback = CardDiffCallback()

    var avenues = ArrayList<Avenue>()
    private var options = AvenueOptions()

    private val backgroundView by lazy { hubBackgroundView() }
    private val titleView by lazy { hubTitleView() }

    private var cardPresenter: TilePresenterSelector? = null
    private var fetchOnCreate = true
    private var selectedAvenue: Avenue? = null
    private val rowsAdapterCache: c_2? = null
    private var pendingRefresh = false

    /** Set by HubsActivity when a new HOME intent reaches it while this fragment is shown. */
    var suppressFixedHubNavigation = false

    internal val currentController: AvenuePresenter?
        get() {
            val avenue = selectedAvenue ?: return null
            // Avenues with neither an id nor a title all share the one "unknown avenue" presenter.
            val key = avenue.id ?: avenue.title?.firstOrNull()?.value ?: "unknown avenue"
            // Reading this property creates and caches a presenter on first use. Each avenue keeps
            // its presenter, and its state, when the user switches back to it.
            return avenueControllers.getOrPut(key) { AvenuePresenter(key) }
        }
    private val avenueControllers = LinkedHashMap<String, AvenuePresenter>()

    private fun clearRows() {
        rowsAdapter.clear()
    }

    private var lastUpdateTime = 0L

    override fun showItems(items: List<WidgetData<*>>, clear: Boolean) {
        val current = System.currentTimeMillis()
        // Reloads arriving within 1.5 s of the last one are dropped unless a clear is requested
        val proceed = if (current - lastUpdateTime >= 1500L) {
            lastUpdateTime = current
            true
        } else {
            clear
        }
        if (!proceed) {
            return
        }
        // Items are dropped before onViewCreated creates the presenter selector and after
        // onDestroyView clears it.
        val cp = cardPresenter ?: return
        (activity as HostView?)?.setNavigationEnabled(!clear && items.size < 3)
        val targetRowsAdapter = rowsAdapter
        run {
            val list: List<g1_2> = items.mapIndexedNotNull { index, item ->

                when  (item) {

                    is WidgetData.SectionRow -> {
                        val main = item.widget!!
                        // The header id is the item's position in this batch, so it shifts when
                        // earlier items are added or removed.
                        val header = item.title?.let { b0_2(index.toLong(), it) }
                        val adapter = SectionArrayObjectAdapter(cp)

                        // If every tile is filtered out, or the section has none, nothing is added
                        // and the section yields no row.
                        item.tileDataList
                            ?.filter { tile ->
                                val channelLookup = TileData.channelLookup
                                // The first channel found among the EPG id, the location id and
                                // the parent feed item id decides visibility. A channel with no
                                // hidden flag falls through to the next lookup. A tile that
                                // matches nothing stays visible.
                                val hidden = channelLookup.findChannelByKey(tile.channel?.epgId)?.hiddenOrNull()
                                    ?: channelLookup.findChannelByKey(tile.originalLocationRef?.id)?.hiddenOrNull()
                                    ?: (channelLookup.findChannelByKey(tile.originalLocationRef?.parentFeedItem?.id)?.hiddenOrNull() ?: false)
                                !hidden
                            }
                            ?.takeIf { it.isNotEmpty() }
                            ?.map { SectionData(main, it) }
                            ?.let { adapter.addAll(0, it) }
                        if (adapter.G() == 0)
                            return@mapIndexedNotNull null
                        // The row id comes from the avenue id plus the widget id, so the same
                        // section keeps its id across reloads. It is a 32-bit hash widened to
                        // Long, and a null avenue id becomes the text "null".
                        i0_2(("${selectedAvenue?.id}#${main.id5}").hashCode().toLong(), header, adapter)
                    }
                    is WidgetData.SearchData -> LoadingRow(-1L, item)
                    is WidgetData.AvenueData -> AvenueItem(item)
                    else -> null
                }
            }
            targetRowsAdapter.Q(list, diffCallback)
        }
    }


    override fun refresh() {
        // Uses the same rule as showAvenues: the main avenue, else the first one, or null when the
        // list is empty.
        val d = if (avenues.isEmpty()) null else avenues.firstOrNull { it.resolveMain() } ?: avenues[0]

        if (selectedAvenue == d) {

            z?.J0(0, o_2(j0_2.d_2()))
        } else {
            // The index is -1 when there are no avenues.
            val index = d?.let { avenues.indexOf(it) } ?: -1
            ((activity as? HubsActivity)?.hubTabs as TvTabLayout?)?.setSelectedAndFocus(index)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments?.run {
            if (containsKey("arg_hub_key"))
                hubKey = getString("arg_hub_key")
            if (containsKey("arg_endpoint"))
                endpoint = getParcelableCompat("arg_endpoint", PlatformApiEndpoint::class.java)
            if (containsKey("arg_feed_item"))
                feedItem = getParcelableCompat("arg_feed_item", FeedItem::class.java)
            if (containsKey("arg_options")) {
                // An unreadable bundle entry falls back to default options.
                options = AvenueOptions.fromBundle(this, "arg_options") ?: AvenueOptions()
            }

            if (containsKey("arg_get_view"))
                fetchOnCreate = getBoolean("arg_get_view")
            if (containsKey("arg_toolbar_tabs"))
                showToolbarLogo = getBoolean("arg_toolbar_tabs")
            if (containsKey("arg_toolbar_up_button"))
                forceBack = getBoolean("arg_toolbar_up_button")
        }
        clearRows()

        setOnItemViewClickedListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val base = super.onCreateView(inflater, container, savedInstanceState)

        val frame = inflater.inflate(LayoutIds.home_avenues_fragment, container, false)
        val contentContainer = frame.findViewById<ViewGroup>(ViewIds.container)

        // The base view is nested inside the layout's container, and the outer frame becomes the
        // fragment's root.
        contentContainer.addView(base)


        return frame
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A context is required. showItems does nothing until this is set.
        context?.let { this.cardPresenter = TilePresenterSelector(it) }
        hubsController.bindView(this)
        (activity as? HostView)?.setNavigationEnabled(true)
    }

    override fun loadToolbarLogo() {
        when  {
            backgroundImageUrl != null -> {
                backgroundView?.let {
                   ImageUrlProvider.instance().requestManager.r(backgroundImageUrl).Z(v3.d_2.b()).O(it)
                }
            }
            title != null -> {
                toolbarLogo?.let {
                    ViewHelpers.setVisibleOrGone(it, true)

                    ImageUrlProvider.instance().requestManager.r(title)
                        .Z(v3.d_2.b()).O(it)
                }

            }
            subtitle != null ->{
                titleView?.let {
                    it.text = subtitle
                    ViewHelpers.setVisibleOrGone(it, true)
                }
            }
        }
    }

    override fun toolbarLogoVisibility(): Int {
        return View.VISIBLE
    }

    override fun onDestroyView() {
        // After this point showItems returns early until the view is created again.
        cardPresenter = null
        hubsController.release()
        avenueControllers.values.forEach { it.release() }
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        applyToolbarScroll(shouldScrollTitle = hidden.not())
    }

    override fun onActivityReady() {
        super.onActivityReady()
        applyToolbarScroll(shouldScrollTitle = isVisible)
    }

    private fun applyToolbarScroll(shouldScrollTitle: Boolean) {
        if (shouldScrollTitle) {
            LoginStateManager.stateData.run {
                // Existing observers are removed first, because this runs from onResume,
                // onHiddenChanged and onActivityReady and would otherwise stack duplicates.
                removeObservers(this@HomeAvenuesFragment)
                observe(this@HomeAvenuesFragment, LoginStateObserver(this@HomeAvenuesFragment, 0))
            }
        }
    }

    override fun onPause() {
        ds.b_2.b().apply {
            when  {
                f(this@HomeAvenuesFragment) -> m(this@HomeAvenuesFragment)
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        ds.b_2.b().apply {
            when  {
                f(this@HomeAvenuesFragment).not() -> k(this@HomeAvenuesFragment)
            }
        }
        applyToolbarScroll(shouldScrollTitle = isHidden.not())
    }

    var backgroundImageUrl: String? = null
    var subtitle: String? = null
    override fun showAvenues(avenues: List<Avenue>) {
        hideProgress()
        this.avenues.run {
            clear()
            when  {
                // The main flag is assigned before the search avenue is moved, so a search avenue
                // that comes first in the input can become main.
                avenues.firstOrNull { it.resolveMain() } == null -> avenues.firstOrNull()?.apply {
                    isMain = true
                }
            }
            // The search avenue is moved to the front, and only the first one is kept. Tabs are
            // added in this list's order, so list positions match tab positions in onTabSelected.
            addAll(avenues.filterNot { it.kind == "tvSearch" })
            avenues.firstOrNull { it.kind == "tvSearch" }?.let { this.add(0, it) }
        }
        val selected = this.avenues.run {
            when  {
                isEmpty() -> null
                else -> firstOrNull { it.resolveMain() } ?: this[0]
            }
        }
        // Only the top fragment builds tabs. Otherwise the avenue is selected directly.
        when (isTopFragment) {
            true -> presentAvenues(selected)
            false -> selectAvenue(selected, true)
        }
        this.refresh()
    }

    private fun presentAvenues(selected: Avenue?) {

        setHeaderActionsVisible(showToolbarLogo)
        when {
            showToolbarLogo -> {

                (activity as? HubsActivity)?.hubTabs?.also {
                    it.q()
                    val locale = LocaleManager.instance().locale
                    avenues.forEach { avenue ->
                        when (avenue.kind) {
                            "tvSearch" -> it.n().apply {
                                c(ContextCompat.getDrawable(requireContext(), DrawableIds.menu_search))
                                d = avenue.localizedTitle(locale)
                                e()
                                // selectCurrentTab matches the id stored on each tab against
                                // selectedAvenue.
                                a = avenue.id
                                it.e(this)
                            }
                            else -> it.n().apply {
                                d(avenue.localizedTitle(locale))
                                a = avenue.id
                                it.e(this)
                            }
                        }
                    }

                }
                selectCurrentTab()
            }
            else -> selectAvenue(selected, true)
        }
    }

    private fun selectCurrentTab() {
        when  {
            showToolbarLogo -> {
                val tabLayout = (activity as? HubsActivity)?.hubTabs as TvTabLayout?
                val tabCount = tabLayout?.tabCount ?: 0
                // If no tab matches, the selection and focus stay as they are.
                for (i in 0 until tabCount) {
                    when (tabLayout?.m(i)?.a) {
                        selectedAvenue?.id -> {
                            tabLayout?.setSelectedAndFocus(i)
                            break
                        }
                    }
                }
            }
            else -> {
                view?.requestFocus()
            }
        }
    }

    fun imageUrl(url: String?, width: Int, height: Int): String? {
        return when {
            url == null -> null
            // Relative paths are resolved and sized by the provider. Anything starting with
            // "http", including https, is used as is.
            !url.startsWith("http") -> ImageUrlProvider.instance().buildImageUrl(url, width, height, true)
            else -> url
        }
    }

    fun selectAvenue(avenue: Avenue?, present: Boolean) {

        when  {
            // A null avenue only triggers a reload when fetching on create is enabled.
            avenue == null -> when  {
                fetchOnCreate -> refreshHubs()
            }
            else -> {
                when  {
                    avenue.id != selectedAvenue?.id -> run {
                        // Order matters here: currentController is derived from selectedAvenue. So
                        // the old presenter must be unbound before the field changes, and the new
                        // one bound after.
                        currentController?.unbindView()
                        this.selectedAvenue = avenue
                        currentController?.bindView(this)
                        clearRows()
                    }
                }
                // The header is requested at 1920x384 (5:1) and the logo at 400x300.
                backgroundImageUrl = imageUrl(avenue.widgetConfig?.headerUri, 1920, 384)
                val locale = LocaleManager.instance().locale
                this.subtitle = avenue.localizedTitle(locale)
                val logoUrl = imageUrl(avenue.widgetConfig?.imageUri, 400, 300)


                this.title = when {
                    // With no avenue logo, the image passed to create() is used instead.
                    logoUrl == null -> arguments?.getString("arg_image_uri")
                    else -> logoUrl
                }
                loadToolbarLogo()
                when  {
                    // Authorities are refreshed only for a logged-in user.
                    LoginStateManager.isLoggedIn() -> {
                        AuthoritiesManager.refresh(feedItem)
                        AuthoritiesManager.notifyAuthoritiesChanged()
                    }
                }
                when  {
                    present && selectedAvenue != null -> run {
                        (activity as? HostView)?.setNavigationEnabled(true)
                    }
                }
                when  {
                    present -> {
                        clearRows()
                    }
                }
                val o = options.snapshot().apply {
                    // A blank or missing query is sent as null, not as an empty string.
                    put("searchString", if (!searchQuery.isNullOrBlank()) searchQuery else null)
                }
                currentController?.updateAvenue(selectedAvenue, o)
                when  {
                    present -> {
                        selectCurrentTab()
                    }
                }
                when  {
                    // Setting lastUpdateTime to zero guarantees that the next showItems passes the
                    // 1.5 s throttle.
                    present.not() -> run {
                        lastUpdateTime = 0
                        currentController?.updateViewState(force = true)
                    }
                }
            }
        }
    }

    private var hubKey: String? = null
    private var endpoint: PlatformApiEndpoint? = null
    private var feedItem: FeedItem? = null
    private var searchQuery: String? = null
    override fun clearSelection() {
        refreshHubs()
    }

    override fun onTabSelected(tab: TabLayout.g_2?) {
        // A null tab is ignored. An out-of-range position yields a null avenue, which leads to a
        // reload.
        selectAvenue(if (tab == null) return else avenues.getOrNull(tab.e), false)
    }

    private fun refreshHubs() {
        showProgress()
        when {
            // Header actions stay hidden until at least one avenue has loaded.
            avenues.isEmpty() -> setHeaderActionsVisible(false)
        }
        hubsController.loadAvenues(hubKey, endpoint, feedItem)
    }

    override fun P0(viewHolder: c1_2.a_2?, item: Any?, rowHolder: j1_2.b_2?, row: Any?) {

        // Only section tiles react to clicks, and opening them first passes the parental PIN
        // check.
        when (item) {
            is SectionData -> item.tileData.let { tileData ->
                ParentalControl.guardWithPin(context, tileData, TileClickCallback(this, item, tileData))
            }
        }
    }


    companion object {

        fun create(image: String? = null,
                   key: String? = null,
                   endpoint: PlatformApiEndpoint? = null,
                   feedItem: FeedItem? = null,
                   options: Map<*, *>? = null,
                   forceBack: Boolean? = false,

                   showToolbarLogo: Boolean? = false) =
                HomeAvenuesFragment("homeavenues").apply {
                    arguments = Bundle().also {
                        image?.let { bundle ->
                            it.putString("arg_image_uri", bundle)
                        }
                        key?.let { bundle ->
                            it.putString("arg_hub_key", bundle)
                        }
                        endpoint?.let { bundle ->
                            it.putParcelable("arg_endpoint", bundle)
                        }
                        feedItem?.let { bundle ->
                            it.putParcelable("arg_feed_item", bundle)
                        }
                        // options must be a HashMap at runtime, because it is cast before being
                        // stored.
                        options?.let { bundle: Map<*,*> ->
                            it.putSerializable("arg_options", bundle as HashMap<*, *>)
                        }
                        // A null leaves the key absent, so onCreate keeps the field's current
                        // value.
                        forceBack?.let { bundle ->
                            it.putBoolean("arg_toolbar_up_button", bundle)
                        }
                        showToolbarLogo?.let { bundle ->
                            it.putBoolean("arg_toolbar_tabs", bundle)
                        }

                    }
                }

    }

    private fun openHubChannel(context: Context, channelId: String, channelsData: ArrayList<String>?, hubKey: String, imageUrl: String?, hubEndpoint: PlatformApiEndpoint?, hubFeedItem: FeedItem?) {
        when (context) {
            is StateRestorable -> {
                // Only contexts that implement StateRestorable handle this; any other context
                // ignores the call.
                context.restoreState(bundleOf(Pair("open_hub_channel_id", channelId),
                        Pair("open_hub_channel_data", channelsData),
                        Pair("open_hub_hub_key", hubKey),
                        Pair("open_hub_channel_hub_image_url", imageUrl),
                        Pair("open_hub_channel_hub_endpoint", hubEndpoint),
                        Pair("open_hub_channel_hub_feed_item", hubFeedItem))
                )

            }
        }
    }

    @ds.j_2
    fun onSearchQueryEvent(event: SearchQueryEvent) {
        searchQuery = event.query
        if (searchQuery?.isNotEmpty() == true) {
            (activity as? HostView)?.setNavigationEnabled(true)
        }
        // The avenue id is unchanged, so the presenter stays bound. Passing false resets the
        // throttle and forces a view-state update that carries the new query.
        selectAvenue(selectedAvenue, false)
    }

    @ds.j_2
    fun onTileInfoClickedEvent(event: TileInfoClickedEvent) {
        showMoreInfo(event.sectionData)
    }

    private fun showMoreInfo(sectionData: SectionData) {
        val section = sectionData.section
        val data = sectionData.tileData
        val feedItem = data.originalLocationRef?.parentFeedItem?.asFeedItem
        when (val action = AppUtils.resolveWidgetClickAction(
                section, feedItem, data.epgLocationRef?.parentFeedItem)) {
            is KeyedCardConfig, is EpisodeCardConfig -> {
                // Nothing opens if the fragment is detached.
                val context = activity ?: return
                // The info screen receives its data through these static fields rather than
                // through the intent, so they must be set before startActivity.
                MoreInfoTileActivityTV.feedItem = feedItem
                MoreInfoTileActivityTV.section = section
                MoreInfoTileActivityTV.cardType = when (action) {
                    is KeyedCardConfig -> action.cardType
                    else -> (action as EpisodeCardConfig).cardType
                }
                val selectedPosition = B
                val gridView = z
                // The selected row's view holds the grid the info screen returns to
                val rowView = (if (gridView == null) null else n_2.q1(gridView.H(selectedPosition) as g0_2.d_2))!!.y
                MoreInfoTileActivityTV.sourceGridView = (rowView as k0_2).gridView
                ContextCompat.startActivity(context, Intent(context, MoreInfoTileActivityTV::class.java), null)
            }
        }
    }
}
