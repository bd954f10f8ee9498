package app.ui

import actions.CardActionsAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.b_2
import androidx.leanback.widget.i0_2
import androidx.leanback.widget.k_2
import app.authority.AuthoritiesManager
import base.BaseRowsFragment
import cardimages.CardImageProvider
import app.feed2.Channel
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.base.data.model.Location
import com.alrelio.diamondcore.base.data.model.Section
import com.alrelio.diamondcore.base.data.model.Widget
import com.alrelio.diamondcore.login.LoginStateManager
import com.alrelio.diamondcore.ui.card.tv.CardActivityTV
import com.alrelio.diamondcore.ui.home.tv.MoreInfoTileActivityTV
import details.CardDetailsView
import app.event.TileInfoClickedEvent
import imaging.ImageServiceProvider
import java.util.Date
import blur.BlurTransformation
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import presenters.CardPresenter
import presenters.DetailsRowPresenter
import presenters.OverviewPresenter
import presenters.SectionTileData
import presenters.WrappedRowPresenter
import pricing.Price
import app.resources4.LayoutIds
import resources.ResourceIds
import app.resources4.ViewIds
import rows.DetailsHeaderPresenter
import rows.DetailsRow
import rows.HeaderOverviewRow
import rows.OverviewRow
import shelf.ShelfRowPresenter
import tiles.Tile
import app.subscription2.AppUtils
import widgetactions.FeedItemKinds
import widgetactions.OpenCardAction
import widgetactions.OpenEndpointCardAction
import widgetactions.PlaybackAction

abstract class CardDetailsFragment : BaseRowsFragment(), CardDetailsView, OnItemViewClickedListener {

    abstract fun getDetailsData(): CardDetailsData

    abstract fun onCardsChanged()
    abstract fun setupViews()
    open fun setupAdapters() {

    }

    internal val scope = MainScope()
    private var relatedJob: Job? = null
    lateinit var headerOverviewRow: HeaderOverviewRow
    lateinit var actionAdapter: CardActionsAdapter

    private var presenter: CardPresenter? = null
    var rowsAdapter: ArrayObjectAdapter? = null
    private var presenterSelector: ClassPresenterSelector? = null
    private var contentType = "default"
    var feedItem: FeedItem? = null
    /**
     * Resolved on first use. requireView throws if this is touched before the view exists.
     */
    private val coverImage: AppCompatImageView by lazy {
        requireView().findViewById(ViewIds.tile_image_cover)
    }

    abstract val imageProvider: CardImageProvider

    override fun getImageHeightPx() = resources.getInteger(ResourceIds.card_image_portrait_2_3_height_px)

    override fun refreshImagePath() {
        setImagePath(imageProvider.buildImagePath(getImageWidthPx(), getImageHeightPx()))
    }

    /**
     * The required width for the portrait image.
     */
    override fun getImageWidthPx() = resources.getInteger(ResourceIds.card_image_portrait_2_3_width_px)

    override fun showProgramInfo(isNpvr: Boolean, airDate: Date?, episodeName: String?, synopsis: String?, startTime: String?, endTime: String?, npvType: FeedItemLocationAll?) {
        getDetailsData()
        headerOverviewRow.detailsData = getDetailsData()
        val count = rowsAdapter?.size() ?: 0
        // The count is taken now but the notify runs after the pending layout pass. The range
        // covers every row present at capture time, so the header rebinds with the new details.
        verticalGridView?.post {
            rowsAdapter?.notifyArrayItemRangeChanged(0, count)
        }
    }

    override fun showFavorite(isFavorite: Boolean) {

    }

    override fun onDetailsUpdated() {

    }

    override fun setImagePath(imagePath: String) {
        getDetailsData().imagePath = imagePath
        // Unlike showProgramInfo, the size is read when the posted block runs.
        verticalGridView?.post {
            rowsAdapter?.notifyItemRangeChanged(0, rowsAdapter?.size() ?: 0)
        }
    }

    override fun showError(message: String) {
        // Without a view, the message is dropped.
        view?.let { Snackbar.make(it, message, Snackbar.LENGTH_LONG).show() }
    }

    override fun onPlaybackInfo(channelLcn: Long, uniqueId: Long, contentId: Long, contentType: Int, currentSeconds: Long) {

    }

    override fun showPriceOptions(yourPrice: FeedItem?, priceOptionsMap: Map<String, List<CardDetailsView.PriceOption>>, purchaseLocations: List<Location>, priceCard: Pair<Location, Price>?) {
        // restricted offer without a price card and without an svod location -> hide the price action
        if (AuthoritiesManager.isSvodOfferRestrictedWithLinearPlayback(yourPrice) &&
            priceCard == null && purchaseLocations.none { it.offerType == "svod" }) {
            actionAdapter.hideAction(actionAdapter.priceAction)
        } else {
            actionAdapter.showAction(actionAdapter.priceAction)
        }

        // Hide or show applies at once. The refresh is posted so it lands after the current layout
        // pass.
        verticalGridView?.post {
            actionAdapter.refreshAction(actionAdapter.priceAction)
        }

        // Only purchase details carry price info. When priceInfo is null, nothing is copied.
        if (headerOverviewRow.detailsData is PurchaseDetailsData) {
            with((headerOverviewRow.detailsData as PurchaseDetailsData).priceInfo) {
                this?.item = yourPrice
                this?.priceOptionsMap = priceOptionsMap
                this?.purchaseLocations = purchaseLocations
                this?.priceCard = priceCard
            }
        }
        val count = rowsAdapter?.size() ?: 0
        verticalGridView?.post {
            rowsAdapter?.notifyItemRangeChanged(0, count)
        }

        // Propagate details to more info card as well
        parentFragmentManager.fragments.forEach {
            when (it) {
                is MoreInfoCardFragment -> it.refreshDetails()
            }
        }
    }

    /**
     * The rows view is nested inside card_fragment_tv, and that wrapper becomes the fragment's
     * root, so requireView lookups such as coverImage search the wrapper.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val layout = inflater.inflate(LayoutIds.card_fragment_tv, container, false)
        val viewGroup = layout.findViewById<ViewGroup>(ViewIds.container)
        viewGroup.addView(view)
        return layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        context?.let {
            presenter = CardPresenter(it)
        }
    }

    /**
     * The scope is cancelled in onDestroy, not onDestroyView, so an authority refresh survives
     * view recreation until the fragment itself is destroyed.
     */
    override fun onDestroy() {
        scope.cancel(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        this.presenter = null
        super.onDestroyView()
    }

    override fun onHostAttached() {
        // A hidden fragment does not observe login changes.
        observeLoginState(progressive = isHidden)
    }

    override fun onResume() {
        super.onResume()

        observeLoginState(progressive = isHidden)
    }

    /**
     * Register event bus, create the header row and listen to back stack changes
     */
    fun registerBusAndListener() {
        // EventBus throws when a subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // headerOverviewRow is lateinit and is assigned only here. setupRows, showProgramInfo,
        // showPriceOptions and setChannel throw if this has not run first.
        headerOverviewRow = HeaderOverviewRow(getDetailsData())
        val activity = AppUtils.findActivity(context) as FragmentActivity
        activity.supportFragmentManager.addOnBackStackChangedListener(BackStackChangeListener(activity, this))
    }

    /**
     * Observe login state if not hidden and process the logged-in state
     */
    fun observeLoginState(progressive: Boolean) {
        // Old observers are removed first, so the repeated calls from onHostAttached and onResume
        // leave at most one observer. While hidden, none is added.
        with(LoginStateManager.stateData) {
            removeObservers(this@CardDetailsFragment)

            if (!progressive) {
                // The fragment, not its view, is the lifecycle owner. The current login state is
                // delivered once the fragment is active, so a session that is already logged in
                // refreshes right away.
                observe(this@CardDetailsFragment) { state ->
                    if (LoginStateManager.isLoggedIn(state)) {
                        onCardsChanged()
                        refreshRelatedLists()
                    }
                }
            }
        }
    }

    /**
     * Refresh the authorities of the current feed item in the background
     */
    fun refreshRelatedLists() {
        // cancel the job that might be running
        relatedJob?.cancel(null)
        feedItem?.let {
            relatedJob = scope.launch(br.p0_2.b) {
                AuthoritiesManager.refreshAuthorities(it)
            }
        }
    }

    /**
     * Load the cover image, blurred for vod content
     */
    fun loadCoverImage(imageUrl: String) {
        val builder = ImageServiceProvider.instance
            .requestManager
            .l()
            .load(imageUrl)

        // Only "vod" content gets the blur. Every other type loads the image as is.
        val transformedImageBuilder = if (contentType == "vod") {
            builder.apply(RequestOptions.bitmapTransform(BlurTransformation(10, 3)))
        } else {
            builder
        }

        transformedImageBuilder.into(coverImage)
    }

    /**
     * Setup the presenters and the rows adapter with the header row.
     */
    open fun setupRows(widgets: List<Widget>) {
        // Presenters are built once per fragment. Every call still replaces the rows adapter with
        // a new one that holds the header row.
        if (presenterSelector == null) {
            // This subclass hook runs once, before any presenter is built.
            setupAdapters()

            val detailsPresenter = DetailsHeaderPresenter(requireActivity(), contentType)
            val adapter = WrappedRowPresenter(detailsPresenter).apply {
                // The header is kept out of the entrance transition.
                participatingEntranceTransition = false
            }

            // The label is null unless the details are OverviewDetailsData.
            val overviewPresenter = OverviewPresenter(requireActivity(), contentType, (getDetailsData() as? OverviewDetailsData)?.overviewLabel)
            val overViewAdapter = WrappedRowPresenter(overviewPresenter).apply {
                participatingEntranceTransition = false
            }

            val shelfPresenter = ShelfRowPresenter().apply {
                F = false
            }

            val selector = ClassPresenterSelector()
            selector.addClassPresenter(i0_2::class.java, shelfPresenter)
            selector.addClassPresenter(i0_2::class.java, ShelfRowPresenter())
            selector.addClassPresenter(OverviewRow::class.java, overViewAdapter)
            selector.addClassPresenter(DetailsRow::class.java, DetailsRowPresenter())
            selector.addClassPresenter(HeaderOverviewRow::class.java, adapter)

            this.presenterSelector = selector

        }

        val rows = presenterSelector
        val rowsAdapter = ArrayObjectAdapter(rows)

        // Actions are attached before the row is added, so its first bind already has them.
        // actionAdapter must be initialised by this point.
        headerOverviewRow.attachActions(actionAdapter)

        rowsAdapter.add(headerOverviewRow)
        this.rowsAdapter = rowsAdapter
        setAdapter(rowsAdapter)
    }

    override fun onItemClicked(where: Presenter.ViewHolder?, item: Any?, whereFrom: RowPresenter.ViewHolder?, row: Row?) {
        // Action clicks are forwarded to the overview row's actions adapter. Nothing happens when
        // the row is not an OverviewRow.
        if (item is b_2) {
            val actionsAdapter = (row as? OverviewRow)?.actionsAdapter as? CardActionsAdapter
            actionsAdapter?.onActionClicked?.invoke(item)
            val detailsRow = row as? k_2
        } else if (item is SectionTileData) {
            launchCardActivity(item.section, item.tileData)
        }
    }

    /**
     * Launch card activity using the tile passed as parameter
     */
    private fun launchCardActivity(sectionData: Section?, tile: Tile) {
        val scheduleMetadata = tile.scheduleLocation.run {
            this?.feedItem?.asProgram()
        }
        val action = AppUtils.resolveWidgetClickAction(
            appWidget = sectionData,
            metadataProgram = scheduleMetadata,
            item = tile.contentLocation?.feedItem
        )
        // images of the tile content layer
        val contentLayer = if (tile.imageMode == 1) tile.primaryImages else tile.secondaryImages
        // Only an image tagged "no-text" becomes the background. Null entries are skipped, and if
        // nothing matches the background URL is null.
        val noTitleImage = contentLayer?.firstOrNull {
            it?.tags?.contains("no-text") ?: false
        }
        val backgroundUrl = noTitleImage?.url

        // Other action types, and card actions without a feedItem, do nothing.
        when {
            action is OpenCardAction -> action.feedItem?.let { feedItem ->
                CardActivityTV.start(requireActivity(), feedItem, action.label, action.source, action.url, backgroundUrl)
            }
            action is OpenEndpointCardAction -> action.feedItem?.let { feedItem ->
                CardActivityTV.startWithEndpoint(requireActivity(), feedItem, action.label, action.source, action.endpoint, backgroundUrl)
            }
            action is PlaybackAction -> {
                AuthoritiesManager.openPlayback(requireActivity(), action.target, action.source, false)
            }
        }
    }

    @Subscribe
    fun onTileInfoClickedEvent(event: TileInfoClickedEvent) {
        val section = event.sectionData.section
        val tileClicked = event.sectionData.tileData

        val metadataProgram: FeedItem? = tileClicked.scheduleLocation.run {
            this?.feedItem?.asProgram()
        }
        val item = tileClicked.contentLocation?.feedItem
        val action = AppUtils.resolveWidgetClickAction(
            appWidget = section,
            metadataProgram = metadataProgram,
            item = item
        )

        when (action) {
            is OpenCardAction, is OpenEndpointCardAction -> {
                // Kinds that open directly skip the more info screen and go straight to the card.
                if (FeedItemKinds.opensDirectly(item?.kind)) {
                    launchCardActivity(section, tileClicked)
                } else {
                    activity?.apply {
                        // Data reaches MoreInfoTileActivityTV through static fields, not intent
                        // extras, so they must be set before the activity starts. The grid of the
                        // currently selected row is handed over as well.
                        MoreInfoTileActivityTV.feedItem = metadataProgram
                        MoreInfoTileActivityTV.section = section
                        val position = this@CardDetailsFragment.selectedPosition
                        val rowViewHolder = this@CardDetailsFragment.verticalGridView?.let {
                            RowsSupportFragment.getRowViewHolder(it.H(position) as ItemBridgeAdapter.ViewHolder)
                        }
                        val rowView = rowViewHolder!!.view as ListRowView

                        MoreInfoTileActivityTV.gridView = rowView.getGridView()

                        val packageContext = this
                        val intent = Intent(packageContext, MoreInfoTileActivityTV::class.java)
                        ContextCompat.startActivity(packageContext, intent, null)
                    }
                }
            }
            else -> {
                launchCardActivity(sectionData = section, tile = tileClicked)
            }
        }

    }

    /**
     * Unlike the other updates, this notify runs synchronously, so it must be called on the main
     * thread.
     */
    override fun setChannel(channel: Channel) {
        getDetailsData().channel = channel
        headerOverviewRow.detailsData = getDetailsData()
        rowsAdapter?.notifyItemRangeChanged(0, rowsAdapter?.size() ?: 0)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    // Opens the more info card on top of the cards container
    private val cardsOpener = CardActionsAdapter.OnCompleteListener {
        val activity = AppUtils.findActivity(context) as FragmentActivity
        val details = getDetailsData()
        val container = activity.intent.getBundleExtra("params")
        val transaction = activity.supportFragmentManager.beginTransaction()
            .run {
                // The four animators are enter, exit, pop enter and pop exit, all fades.
                setCustomAnimations(
                    android.R.animator.fade_in,
                    android.R.animator.fade_out,
                    android.R.animator.fade_in,
                    android.R.animator.fade_out
                )
            }
        val container2 = ViewIds.cards_container
        val details2 = activity.supportFragmentManager.fragments.first { it is CardDetailsFragment  } as CardDetailsFragment
        val fragment2 = MoreInfoCardFragment(details, details2)
        fragment2.arguments = container

        val details3 = MoreInfoCardFragment.TAG
        transaction.add(container2, fragment2, details3)
        // The back stack entry uses the same tag, so Back pops the more info card and runs the
        // fade pop animations.
        transaction.addToBackStack(details3)
        transaction.commit()
    }
}
