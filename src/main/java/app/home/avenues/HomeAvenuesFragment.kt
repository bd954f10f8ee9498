/*
 * Shows a TV home screen where avenues appear as tabs and the selected avenue's content appears as
 * leanback rows. A HomeAvenuesPresenter, bound in onViewCreated, delivers the avenue list to
 * showAvenues. The chosen avenue then passes through selectAvenue, which swaps the bound
 * per-avenue AvenuePresenter, updates the header images and asks that presenter for content using
 * the current options and search query. Content comes back through showItems, which turns widget
 * data into rows and diffs them into rowsAdapter. Search and tile info events arrive over EventBus
 * only while the fragment is resumed, and item clicks pass a parental PIN check first.
 */
package app.home.avenues

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.alrelio.diamondcore.base.data.model.Section
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import app.feed.ui.EndpointCardConfig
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
import app.util.setVisibleOrGone
import app.subscription2.AppUtils
import app.tv.cards.SectionData
import app.tv.cards.TilePresenterSelector
import app.ui2.WidgetData
import app.util.ViewHelpers
import hub.ItemRow
import tile.TileData

class HomeAvenuesFragment(private val presenterName : String = "default") : HubFragment(),
    Refreshable,
    AvenuesView,
    Clearable, BaseOnItemViewClickedListener<Any> {

    /**
     * Created on first access, because requireContext throws before the fragment is attached;
     * presenterName is passed through unchanged.
     */
    private val hubsControllerLazy = lazy { HomeAvenuesPresenter(requireContext(), presenterName) }

    private val hubsController: HomeAvenuesPresenter by hubsControllerLazy

    // Built with a presenter for each row class and installed as the fragment's adapter on first use.
    @Suppress("UNCHECKED_CAST")
    private val rowsAdapter: ArrayObjectAdapter by lazy(CardRowsAdapterFactory(this) as () -> ArrayObjectAdapter)

    /**
     * One diff callback is shared by every setItems call, so reloads are matched against the rows
     * already shown.
     */
    private val diffCallback = CardDiffCallback()

    /**
     * Tab order mirrors this list, since onTabSelected indexes it by tab position; presentAvenues
     * adds tabs in this same order.
     */
    var avenues = ArrayList<Avenue>()
    private var options = AvenueOptions()

    /**
     * Looked up once on first use; when a lookup returns null, loadToolbarLogo skips the branch
     * that needs that view.
     */
    private val backgroundView by lazy { HeaderLogoLookup(this).invoke() as AppCompatImageView? }
    private val titleView by lazy { HeaderTitleLookup(this).invoke() as AppCompatTextView? }

    /**
     * Created in onViewCreated and cleared in onDestroyView; showItems returns early while it is
     * null, so items delivered without a view are dropped.
     */
    private var cardPresenter: TilePresenterSelector? = null
    /**
     * When false, selecting a null avenue does not reload the hubs; set from the "arg_get_view"
     * argument.
     */
    var fetchOnCreate = true
    var selectedAvenue: Avenue? = null
    @JvmField
    internal val rowsAdapterCache: ArrayObjectAdapter? = null
    /** Set when a new HOME intent reaches HubsActivity; the next logged-in state goes back home. */
    var pendingRefresh = false

    /**
     * Gives the presenter for the current selection, or null when nothing is selected. The key is
     * the avenue id, else the first title value, else a fixed fallback, so avenues with neither id
     * nor title share one presenter. getOrPut creates the presenter on first use and reuses it
     * afterwards, so its state survives switching tabs away and back.
     */
    internal val currentController: AvenuePresenter?
        get() {
            val avenue = selectedAvenue ?: return null
            val key = avenue.id ?: avenue._title?.firstOrNull()?.value ?: "unknown avenue"
            return avenueControllers.getOrPut(key) { AvenuePresenter(key) }
        }
    /**
     * Insertion-ordered cache of per-avenue presenters; every entry is released in onDestroyView.
     */
    private val avenueControllers = LinkedHashMap<String, AvenuePresenter>()

    private fun clearRows() {
        rowsAdapter.clear()
    }

    /**
     * Time in milliseconds of the last accepted showItems call; selectAvenue resets it to 0 for
     * non-presented updates, so the next delivery passes the throttle.
     */
    private var lastUpdateTime = 0L

    /**
     * Example of the throttle: with lastUpdateTime at 10000, a call at 11000 with clear false is
     * dropped, while a call at 11600 is accepted and moves lastUpdateTime to 11600. A clearing
     * call inside the window still runs, but it leaves lastUpdateTime unchanged.
     */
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
        val cp = cardPresenter ?: return
        (activity as HostView?)?.setLoadingVisible(!clear && items.size < 3)
        val targetRowsAdapter = rowsAdapter
        run {
            // The header id is the item's position in the incoming list; items that map to null
            // are dropped, and later headers keep their original index.
            val list: List<Row> = items.mapIndexedNotNull<WidgetData<*>, Row> { index, item ->

                when  (item) {

                    is WidgetData.SectionData -> {
                        val main = item.widget as Section
                        val header = item.title?.let { HeaderItem(index.toLong(), it) }
                        val adapter = SectionArrayObjectAdapter(cp)

                        item.tileDataList
                            ?.filter { tile ->
                                val channelLookup = TileData.channelLookup
                                // The first channel found among the EPG id, the location id and
                                // the parent feed item id decides visibility. A key with no
                                // channel falls through to the next lookup. A tile that matches
                                // nothing stays visible.
                                val hidden = channelLookup.findChannelByKey(tile.channel?.epgId)?.hidden
                                    ?: channelLookup.findChannelByKey(tile.originalLocationRef?.id)?.hidden
                                    ?: (channelLookup.findChannelByKey(tile.originalLocationRef?.parentFeedItem?.id)?.hidden ?: false)
                                !hidden
                            }
                            ?.takeIf { it.isNotEmpty() }
                            ?.map { SectionData(main, it) }
                            ?.let { adapter.addAll(0, it) }
                        // A section left with no visible tiles produces no row at all.
                        if (adapter.size() == 0)
                            return@mapIndexedNotNull null
                        // The row id combines the avenue id and the section id, so the diff can
                        // match the same section across reloads, while the same section under
                        // another avenue gets a different id.
                        ListRow(("${selectedAvenue?.id}#${main.id}").hashCode().toLong(), header, adapter)
                    }
                    is WidgetData.SearchData -> ItemRow(-1L, item)
                    is WidgetData.AvenueData -> AvenueItem(item)
                    else -> null
                }
            }
            // Replaces the content through a diff rather than clear and add, so matching rows are
            // updated in place.
            targetRowsAdapter.setItems(list, diffCallback)
        }
    }


    /**
     * Returns focus to the main avenue: the first one resolveMain accepts, else the first one, or
     * null when the list is empty. If that avenue is already selected, the fragment moves to the
     * first row and its first item. Otherwise the matching tab is selected, with index -1 when
     * there are no avenues.
     */
    override fun refresh() {
        val mainAvenue = if (avenues.isEmpty()) null else avenues.firstOrNull { it.resolveMain() } ?: avenues[0]

        if (selectedAvenue == mainAvenue) {

            setSelectedPosition(0, true, ListRowPresenter.SelectItemViewHolderTask(0))
        } else {
            val index = mainAvenue?.let { avenues.indexOf(it) } ?: -1
            ((activity as? HubsActivity)?.hubTabs as TvTabLayout?)?.setSelectedAndFocus(index)
        }
    }

    /**
     * Reads the optional arguments written by create; a missing key leaves the field's default in
     * place, and unreadable options fall back to an empty AvenueOptions.
     */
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
                options = AvenueOptions.fromBundle(this, "arg_options") ?: AvenueOptions()
            }

            if (containsKey("arg_get_view"))
                fetchOnCreate = getBoolean("arg_get_view")
            if (containsKey("arg_toolbar_tabs"))
                showToolbarLogo = getBoolean("arg_toolbar_tabs")
            if (containsKey("arg_toolbar_up_button"))
                forceBack = getBoolean("arg_toolbar_up_button")
        }
        // Touching rowsAdapter here runs its lazy factory, so the adapter is installed before any
        // view is built.
        clearRows()

        // The fragment handles its own item clicks in onItemClicked.
        setOnItemViewClickedListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass view is placed inside ViewIds.container of this fragment's layout, and
        // the outer frame becomes the fragment's view.
        val base = super.onCreateView(inflater, container, savedInstanceState)

        val frame = inflater.inflate(LayoutIds.home_avenues_fragment, container, false)
        val contentContainer = frame.findViewById<ViewGroup>(ViewIds.container)

        contentContainer.addView(base)


        return frame
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // cardPresenter is set before the presenter is bound, because showItems drops anything
        // that arrives while it is null.
        context?.let { this.cardPresenter = TilePresenterSelector(it) }
        hubsController.bindView(this)
        (activity as? HostView)?.setLoadingVisible(true)
    }

    /**
     * Only one source is applied, in priority order: the header background URL, then the logo URL
     * held in title, then the subtitle text.
     */
    override fun loadToolbarLogo() {
        when  {
            backgroundImageUrl != null -> {
                backgroundView?.let {
                   ImageUrlProvider.getInstance().requestManager.load(backgroundImageUrl).transition(DrawableTransitionOptions.withCrossFade()).into(it)
                }
            }
            title != null -> {
                toolbarLogo?.let {
                    it.setVisibleOrGone(true)

                    ImageUrlProvider.getInstance().requestManager.load(title)
                        .transition(DrawableTransitionOptions.withCrossFade()).into(it)
                }

            }
            subtitle != null ->{
                titleView?.let {
                    it.text = subtitle
                    it.setVisibleOrGone(true)
                }
            }
        }
    }

    override fun toolbarLogoVisibility(): Int {
        return View.VISIBLE
    }

    /**
     * Releases the main presenter and every cached per-avenue presenter before the view goes away.
     */
    override fun onDestroyView() {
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

    /**
     * When true, removes any login-state observers owned by this fragment and adds one new
     * LoginStateObserver, so repeated calls from onResume, onHiddenChanged and onActivityReady
     * leave a single observer. When false, it does nothing.
     */
    private fun applyToolbarScroll(shouldScrollTitle: Boolean) {
        if (shouldScrollTitle) {
            LoginStateManager.stateData.run {
                removeObservers(this@HomeAvenuesFragment)
                observe(this@HomeAvenuesFragment, LoginStateObserver(this@HomeAvenuesFragment, 0))
            }
        }
    }

    override fun onPause() {
        // Registering in onResume and unregistering here limits search and tile info events to the
        // resumed fragment; the isRegistered checks prevent a double registration.
        EventBus.getDefault().apply {
            when  {
                isRegistered(this@HomeAvenuesFragment) -> unregister(this@HomeAvenuesFragment)
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().apply {
            when  {
                isRegistered(this@HomeAvenuesFragment).not() -> register(this@HomeAvenuesFragment)
            }
        }
        applyToolbarScroll(shouldScrollTitle = isHidden.not())
    }

    var backgroundImageUrl: String? = null
    var subtitle: String? = null
    /**
     * Rebuilds the avenue list. If no incoming avenue resolves as main, the first one is flagged
     * main. "tvSearch" avenues are filtered out, and only the first of them is put back at index
     * 0. Example: [A, S(tvSearch), B] becomes [S, A, B], with A flagged main.
     */
    override fun showAvenues(avenues: List<Avenue>) {
        hideProgress()
        this.avenues.run {
            clear()
            when  {
                avenues.firstOrNull { it.resolveMain() } == null -> avenues.firstOrNull()?.apply {
                    isMain = true
                }
            }
            addAll(avenues.filterNot { it.kind == "tvSearch" })
            avenues.firstOrNull { it.kind == "tvSearch" }?.let { this.add(0, it) }
        }
        val selected = this.avenues.run {
            when  {
                isEmpty() -> null
                else -> firstOrNull { it.resolveMain() } ?: this[0]
            }
        }
        // A top fragment builds the tab strip; otherwise the main avenue is selected and presented
        // directly.
        when (isTopFragment) {
            true -> presentAvenues(selected)
            false -> selectAvenue(selected, true)
        }
        this.refresh()
    }

    /**
     * With showToolbarLogo set, rebuilds the activity's tabs from avenues in order, giving the
     * search tab an icon and a content description. Each tab is tagged with its avenue id, so
     * selectCurrentTab can find it.
     */
    private fun presentAvenues(selected: Avenue?) {

        setHeaderActionsVisible(showToolbarLogo)
        when {
            showToolbarLogo -> {

                (activity as? HubsActivity)?.hubTabs?.also {
                    it.removeAllTabs()
                    val locale = LocaleManager.getInstance().locale
                    avenues.forEach { avenue ->
                        when (avenue.kind) {
                            "tvSearch" -> it.newTab().apply {
                                setIcon(ContextCompat.getDrawable(requireContext(), DrawableIds.menu_search))
                                text = avenue.localizedTitle(locale)
                                contentDescription = avenue.localizedTitle(locale)
                                tag = avenue.id
                                it.addTab(this)
                            }
                            else -> it.newTab().apply {
                                text = avenue.localizedTitle(locale)
                                tag = avenue.id
                                it.addTab(this)
                            }
                        }
                    }

                }
                selectCurrentTab()
            }
            else -> selectAvenue(selected, true)
        }
    }

    /**
     * Focuses the first tab whose tag equals the selected avenue's id; with no tab strip, the
     * fragment's own view requests focus instead.
     */
    fun selectCurrentTab() {
        when  {
            showToolbarLogo -> {
                val tabLayout = (activity as? HubsActivity)?.hubTabs as TvTabLayout?
                val tabCount = tabLayout?.tabCount ?: 0
                for (i in 0 until tabCount) {
                    when (tabLayout?.getTabAt(i)?.tag) {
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

    /**
     * A URL starting with "http", which includes "https", is returned unchanged; any other
     * non-null value is resolved at the requested size through ImageUrlProvider.
     */
    fun imageUrl(url: String?, width: Int, height: Int): String? {
        return when {
            url == null -> null
            !url.startsWith("http") -> ImageUrlProvider.getInstance().getImageUrl(url, width, height, true)
            else -> url
        }
    }

    /**
     * For a null avenue, the hubs are reloaded only when fetchOnCreate is set. Otherwise the
     * header is sized 1920x384 and the logo 400x300. With present true, rows are cleared, loading
     * is shown and the tab is focused. With present false, the throttle is reset and the view
     * state is marked completed.
     */
    fun selectAvenue(avenue: Avenue?, present: Boolean) {

        when  {
            avenue == null -> when  {
                fetchOnCreate -> refreshHubs()
            }
            else -> {
                when  {
                    // The old presenter must be unbound before selectedAvenue changes, because
                    // currentController is derived from it; the new presenter is bound only after
                    // the assignment.
                    avenue.id != selectedAvenue?.id -> run {
                        currentController?.unbindView()
                        this.selectedAvenue = avenue
                        currentController?.bindView(this)
                        clearRows()
                    }
                }
                backgroundImageUrl = imageUrl(avenue.widgetConfig?.headerUri, 1920, 384)
                val locale = LocaleManager.getInstance().locale
                this.subtitle = avenue.localizedTitle(locale)
                val logoUrl = imageUrl(avenue.widgetConfig?.imageUri, 400, 300)


                // When the avenue has no image, the logo falls back to the "arg_image_uri" launch
                // argument.
                this.title = when {
                    logoUrl == null -> arguments?.getString("arg_image_uri")
                    else -> logoUrl
                }
                loadToolbarLogo()
                when  {
                    // Authorities are refreshed against the hub's feed item only for logged-in
                    // users.
                    LoginStateManager.isLoggedIn() -> {
                        AuthoritiesManager.refresh(feedItem)
                        AuthoritiesManager.notifyAuthoritiesChanged()
                    }
                }
                when  {
                    present && selectedAvenue != null -> run {
                        (activity as? HostView)?.setLoadingVisible(true)
                    }
                }
                when  {
                    present -> {
                        clearRows()
                    }
                }
                // Options are copied for each request; a blank or missing query stores null under
                // "searchString".
                val o = options.snapshot().apply {
                    put("searchString", if (!searchQuery.isNullOrBlank()) searchQuery else null)
                }
                currentController?.updateAvenue(selectedAvenue, o)
                when  {
                    present -> {
                        selectCurrentTab()
                    }
                }
                when  {
                    present.not() -> run {
                        lastUpdateTime = 0
                        currentController?.updateViewState(completed = true)
                    }
                }
            }
        }
    }

    private var hubKey: String? = null
    private var endpoint: PlatformApiEndpoint? = null
    private var feedItem: FeedItem? = null
    private var searchQuery: String? = null
    /**
     * Clearing the selection reloads the whole hub list.
     */
    override fun clearSelection() {
        refreshHubs()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is ignored. An out-of-range position yields a null avenue, which reloads the
        // hubs when fetchOnCreate is set.
        selectAvenue(if (tab == null) return else avenues.getOrNull(tab.position), false)
    }

    /**
     * Header actions stay hidden while no avenues are known; presentAvenues sets them again once
     * avenues arrive.
     */
    fun refreshHubs() {
        showProgress()
        when {
            avenues.isEmpty() -> setHeaderActionsVisible(false)
        }
        hubsController.loadAvenues(hubKey, endpoint, feedItem)
    }

    /**
     * Only SectionData items react to a click. The click is skipped when the fragment is detached,
     * and its action runs only after the parental PIN check passes.
     */
    override fun onItemClicked(viewHolder: Presenter.ViewHolder?, item: Any?, rowHolder: RowPresenter.ViewHolder?, row: Any?) {

        when (item) {
            is SectionData -> item.tileData.let { tileData ->
                val context = context ?: return
                ParentalControl.INSTANCE.guardWithPin(context, tileData) {
                    ItemClickAction(this, item, tileData).invoke()
                }
            }
        }
    }


    companion object {

        /**
         * Builds a fragment with the "homeavenues" presenter name and stores each non-null
         * argument under the key that onCreate reads. options must actually be a HashMap, since it
         * is cast before being stored.
         */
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
                        options?.let { bundle: Map<*,*> ->
                            it.putSerializable("arg_options", bundle as HashMap<*, *>)
                        }
                        forceBack?.let { bundle ->
                            it.putBoolean("arg_toolbar_up_button", bundle)
                        }
                        showToolbarLogo?.let { bundle ->
                            it.putBoolean("arg_toolbar_tabs", bundle)
                        }

                    }
                }

    }

    /**
     * Hands the channel and hub details to the context as a bundle, but only when the context
     * implements StateRestorable; otherwise the call does nothing.
     */
    fun openHubChannel(context: Context, channelId: String?, channelsData: ArrayList<String>?, hubKey: String?, imageUrl: String?, hubEndpoint: PlatformApiEndpoint?, hubFeedItem: FeedItem?) {
        when (context) {
            is StateRestorable -> {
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

    /**
     * Stores the query and reloads the current avenue without presenting it, so rows update in
     * place. Loading is shown only for a non-empty query. Because present is false, lastUpdateTime
     * resets and the results are not throttled.
     */
    @Subscribe
    fun onSearchQueryEvent(event: SearchQueryEvent) {
        searchQuery = event.query
        if (searchQuery?.isNotEmpty() == true) {
            (activity as? HostView)?.setLoadingVisible(true)
        }
        selectAvenue(selectedAvenue, false)
    }

    @Subscribe
    fun onTileInfoClickedEvent(event: TileInfoClickedEvent) {
        showMoreInfo(event.sectionData)
    }

    /**
     * Only keyed or endpoint card actions open the info screen. Its static fields are set before
     * startActivity, and a row view holder must exist at selectedPosition, because its grid
     * becomes the screen's return target.
     */
    private fun showMoreInfo(sectionData: SectionData) {
        val section = sectionData.section
        val data = sectionData.tileData
        val feedItem = data.originalLocationRef?.parentFeedItem
        when (val action = AppUtils.resolveWidgetClickAction(
                section, feedItem, data.epgLocationRef?.parentFeedItem)) {
            is KeyedCardConfig, is EndpointCardConfig -> {
                val context = activity ?: return
                MoreInfoTileActivityTV.feedItem = feedItem
                MoreInfoTileActivityTV.section = section
                MoreInfoTileActivityTV.title = when (action) {
                    is KeyedCardConfig -> action.cardType
                    else -> (action as EndpointCardConfig).cardType
                }
                // The selected row's view holds the grid the info screen returns to
                val rowView = getRowViewHolder(selectedPosition)!!.view
                MoreInfoTileActivityTV.row = (rowView as ListRowView).gridView
                ContextCompat.startActivity(context, Intent(context, MoreInfoTileActivityTV::class.java), null)
            }
        }
    }
}
