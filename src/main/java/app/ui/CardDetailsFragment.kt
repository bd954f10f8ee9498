/*
 * Base Leanback rows fragment for a TV details card: subclasses supply the details data, the image
 * provider and the cards, and this class holds them in one rows adapter whose first row is the
 * header overview row. The CardDetailsView callbacks write into detailsData or the header row's
 * data, then post a rebind of the rows so the change shows on the grid's next frame.
 * registerBusAndListener must run before setupRows, showProgramInfo, showPriceOptions or
 * setChannel, because it creates headerOverviewRow, and actionAdapter must be set before
 * setupRows. Tile clicks and info-tile events resolve a click action and open a card activity, the
 * more-info activity or playback. Login changes seen on resume trigger onCardsChanged and a
 * background authority refresh.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.Action
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import app.authority.AuthoritiesManager
import base.BaseRowsFragment
import providers.ImageProvider
import app.buttonsbar.ButtonsBarPresenter
import app.details.DetailActionPresenter
import app.license.LicenseTimeLeftSource
import app.programcard.ProgramCardView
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
import data.image.ImageUrlProvider
import java.util.Date
import blur.BlurTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.tv.cards.TilePresenterSelector
import app.tv.cards.SectionHeaderPresenter
import app.tv.cards.EpisodeCardPresenter
import app.tv.cards.TileRowPresenter
import app.resources4.LayoutIds
import app.resources4.Integers
import app.resources4.ViewIds
import app.cardview.CustomRowPresenter
import app.cardview.SectionRow
import app.cardview.DataRow
import app.cardview.ItemsRow
import tile.TileData
import app.subscription2.AppUtils
import app.feed.ui.ConfigPlayer
import app.feed.ui.EndpointCardConfig
import app.feed.ui.KeyedCardConfig
import app.tv.cards.SectionData

abstract class CardDetailsFragment : BaseRowsFragment(), CardDetailsView, OnItemViewClickedListener {

    /**
     * Shared state for the header row: the callbacks below change it in place and rebind, and
     * registerBusAndListener wraps it in headerOverviewRow.
     */
    abstract val detailsData: DetailOverviewData

    /**
     * Called when the observed login state becomes logged in, just before refreshRelatedLists.
     */
    abstract fun onCardsChanged()
    abstract fun setupViews()
    /**
     * Hook that runs only on the first setupRows call, while the presenter selector is being
     * built; empty by default.
     */
    open fun setupAdapters() {

    }

    /**
     * Main-thread coroutine scope owned by this fragment; onDestroy cancels it, which also stops a
     * running authority refresh.
     */
    internal val scope = MainScope()
    /**
     * The latest authority refresh, kept so that a new refresh can cancel the one before it.
     */
    private var relatedJob: Job? = null
    /**
     * Created in registerBusAndListener; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var headerOverviewRow: DataRow
    /**
     * Must be assigned by the subclass before setupRows, showPriceOptions, setLoading or
     * updateProgress, which all read it.
     */
    lateinit var actionAdapter: DetailActionPresenter

    /**
     * Built in onViewCreated when a context is present and cleared in onDestroyView; setupRows
     * registers it for SectionData only if it is non-null at that moment.
     */
    private var presenter: TilePresenterSelector? = null
    /**
     * Null until setupRows runs; the notify calls use safe calls, so before then they do nothing.
     */
    var rowsAdapter: ArrayObjectAdapter? = null
    /**
     * Built by the first setupRows call and reused by every later call.
     */
    protected var presenterSelector: ClassPresenterSelector? = null
    /**
     * Passed to the row presenters; the value "vod" makes loadCoverImage blur the cover.
     */
    protected var contentType = "default"
    var feedItem: FeedItem? = null
    /**
     * Resolved on each use. requireView throws if this is touched before the view exists.
     */
    private val coverImage: AppCompatImageView
        get() = requireView().findViewById(ViewIds.tile_image_cover)

    /**
     * The card's presenter, which also builds the cover image path for this view's image size.
     */
    abstract fun getPresenter(): ImageProvider

    /**
     * Delegates to getPresenter on every access, so it always returns whatever the subclass gives
     * back at that moment.
     */
    val imageProvider: ImageProvider
        get() = getPresenter()

    /**
     * Paired with getImageWidthPx so that refreshImagePath asks for the 2:3 portrait size taken
     * from resources.
     */
    override fun getImageHeightPx() = resources.getInteger(Integers.card_image_portrait_2_3_height_px)

    override fun refreshImagePath() {
        imageProvider.updateImagePath(getImageWidthPx(), getImageHeightPx())
    }

    /**
     * The required width for the portrait image.
     */
    override fun getImageWidthPx() = resources.getInteger(Integers.card_image_portrait_2_3_width_px)

    /**
     * The arguments are unused: the header reads everything from detailsData, so this only
     * reassigns it and rebinds. The count is read now, before the post, so rows added in between
     * are not rebound.
     */
    override fun showProgramInfo(isNpvr: Boolean, airDate: Date?, episodeName: String?, synopsis: String?, startTime: String?, endTime: String?, npvType: FeedItemLocationAll?) {
        headerOverviewRow.data = detailsData
        val count = rowsAdapter?.size() ?: 0
        verticalGridView?.post {
            rowsAdapter?.notifyArrayItemRangeChanged(0, count)
        }
    }

    override fun showFavorite(isFavorite: Boolean) {

    }

    override fun onDetailsUpdated() {

    }

    /**
     * Stores the path in detailsData and rebinds all rows on the next frame; hideImage and
     * resetState both come here with null.
     */
    override fun setImagePath(imagePath: String?) {
        detailsData.imagePath = imagePath
        verticalGridView?.post {
            rowsAdapter?.notifyItemRangeChanged(0, rowsAdapter?.size() ?: 0)
        }
    }

    override fun hideImage() {
        setImagePath(null)
    }

    override fun resetState() {
        setImagePath(null)
    }

    override fun bindLocation(isSeries: Boolean, startDate: Date?, genre: String?, seriesTitle: String?, episodeTitle: String?, episodeId: String?, location: FeedItemLocationAll?) {
        // The header row shows the location from the details data: rebind it.
        verticalGridView?.post {
            // The size is read when the posted block runs, so every row present at that time is
            // rebound.
            rowsAdapter?.notifyItemRangeChanged(0, rowsAdapter?.size() ?: 0)
        }
    }

    /**
     * Only a ButtonsBarPresenter is asked to redraw; with any other presenter this does nothing,
     * and the arguments are not passed on.
     */
    override fun updateProgress(timeStamp: Long, positionMs: Long, durationMs: Long, progress: Int, bufferedDuration: Long) {
        (actionAdapter.presenter as? ButtonsBarPresenter)?.updateProgressBar()
    }

    override fun setLoading(isLoading: Boolean) {
        // The card presenters pass the wish list state here: the wish action redraws it.
        actionAdapter.setWishStatus(isLoading)
    }

    override fun showProgress() {
        // The view is looked up on each call; nothing happens once the view is gone or if the
        // layout has no loading view.
        view?.findViewById<View>(ViewIds.loading)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view?.findViewById<View>(ViewIds.loading)?.visibility = View.GONE
    }

    override fun showError(message: String?) {
        // A null message shows an empty snackbar; once the view is destroyed nothing is shown.
        view?.let { Snackbar.make(it, message ?: "", Snackbar.LENGTH_LONG).show() }
    }

    override fun onPlaybackInfo(channelLcn: Long, uniqueId: Long, contentId: Long, contentType: Int, currentSeconds: Long) {

    }

    /**
     * Example: a non-restricted item with no price card and a null purchaseLocations list hides
     * the controls row, because orEmpty makes none() true; one location whose feedItemId is
     * "svod", or any price card, shows it.
     */
    override fun showPriceOptions(yourPrice: FeedItem?, priceOptionsMap: Map<String, List<ProgramCardView.PriceOptions>>?, purchaseLocations: List<Location>?, priceCard: Pair<Location, LicenseTimeLeftSource>?) {
        // an offer of the linear channels (no restricted store title) without a price card and without an svod location -> hide the price action
        if (!AuthoritiesManager.isRestricted(yourPrice) &&
            priceCard == null && purchaseLocations.orEmpty().none { it.feedItemId == "svod" }) {
            actionAdapter.remove(actionAdapter.getControlsRow())
        } else {
            actionAdapter.addAction(actionAdapter.getControlsRow())
        }

        verticalGridView?.post {
            // The index is looked up when the block runs; after a removal it is -1 and nothing is
            // notified.
            val index = actionAdapter.indexOf(actionAdapter.getControlsRow())
            if (index >= 0) {
                actionAdapter.notifyArrayItemRangeChanged(index, 1)
            }
        }

        // Only single-item details store the price data; for other details types it is dropped,
        // and a null priceOptions also leaves everything as it was through the safe calls.
        if (headerOverviewRow.data is SingleDetailOverviewData) {
            with((headerOverviewRow.data as SingleDetailOverviewData).priceOptions) {
                this?.feedItem = yourPrice
                this?.priceOptionsMap = priceOptionsMap.orEmpty()
                this?.purchaseLocations = purchaseLocations.orEmpty()
                this?.purchase = priceCard
            }
        }
        val count = rowsAdapter?.size() ?: 0
        verticalGridView?.post {
            rowsAdapter?.notifyItemRangeChanged(0, count)
        }

        // Propagate details to more info card as well
        parentFragmentManager.fragments.forEach {
            when (it) {
                is MoreInfoCardFragment -> it.bindDetails()
            }
        }
    }

    /**
     * The rows view from the base class is nested inside the card layout's container, so the
     * returned root is the card layout and not the rows view; the layout must contain that
     * container id.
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

    /**
     * setupViews runs before the tile presenter selector is created, so a setupRows call made from
     * setupViews registers no SectionData presenter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        context?.let {
            presenter = TilePresenterSelector(it)
        }
    }

    override fun onDestroy() {
        // A cancelled MainScope cannot be restarted, so after this refreshRelatedLists launches
        // nothing that runs.
        scope.cancel(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The check mirrors the conditional register, so this also works when
        // registerBusAndListener never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        this.presenter = null
        super.onDestroyView()
    }

    override fun onHostAttached() {
        // A hidden fragment only drops its observer; observing starts again when this is called
        // while the fragment is visible.
        observeLoginState(progressive = isHidden)
    }

    override fun onResume() {
        super.onResume()

        // Visibility is checked again on every resume, so a fragment resumed while hidden stops
        // reacting to login changes.
        observeLoginState(progressive = isHidden)
    }

    /**
     * Register event bus, create the header row and listen to back stack changes
     */
    fun registerBusAndListener() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Each call wraps the current detailsData in a new header row and adds one more back stack
        // listener.
        headerOverviewRow = DataRow(detailsData)
        // The cast throws if the activity found is not a FragmentActivity.
        val activity = AppUtils.findActivity(context) as FragmentActivity
        activity.supportFragmentManager.addOnBackStackChangedListener(BackStackChangeListener(activity, this))
    }

    /**
     * Observe login state if not hidden and process the logged-in state
     */
    fun observeLoginState(progressive: Boolean) {
        // Observers are removed first, so repeated calls from onResume and onHostAttached leave at
        // most one observer for this fragment.
        with(LoginStateManager.stateData) {
            removeObservers(this@CardDetailsFragment)

            if (!progressive) {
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
        // With no feedItem the previous job is still cancelled and nothing new starts.
        feedItem?.let {
            // Runs on the IO dispatcher inside the fragment's scope, so it stops when onDestroy
            // cancels the scope.
            relatedJob = scope.launch(Dispatchers.IO) {
                AuthoritiesManager.refresh(it)
            }
        }
    }

    /**
     * Load the cover image, blurred for vod content
     */
    fun loadCoverImage(imageUrl: String) {
        // Loaded as a bitmap through the shared request manager so that a bitmap transformation
        // can be applied.
        val builder = ImageUrlProvider.getInstance()
            .requestManager
            .asBitmap()
            .load(imageUrl)

        // vod content gets BlurTransformation(10, 3); any other contentType loads the image
        // unchanged.
        val transformedImageBuilder = if (contentType == "vod") {
            builder.apply(RequestOptions.bitmapTransform(BlurTransformation(10, 3)))
        } else {
            builder
        }

        // coverImage calls requireView, so this must run while the view exists.
        transformedImageBuilder.into(coverImage)
    }

    /**
     * Setup the presenters and the rows adapter with the header row.
     */
    open fun setupRows(widgets: List<Widget>) {
        // The presenters are built only once; each later call still builds a new rows adapter
        // holding only the header row, so rows added before are dropped.
        if (presenterSelector == null) {
            setupAdapters()

            val detailsPresenter = CustomRowPresenter(requireActivity(), contentType)
            val adapter = TileRowPresenter(detailsPresenter).apply {
                participatingEntranceTransition = false
            }

            // The series id is null unless the details are SeriesDetailOverviewData.
            val overviewPresenter = EpisodeCardPresenter(requireActivity(), contentType, (detailsData as? SeriesDetailOverviewData)?.seriesId)
            val overViewAdapter = TileRowPresenter(overviewPresenter).apply {
                participatingEntranceTransition = false
            }

            val shelfPresenter = ListRowPresenter().apply {
                shadowEnabled = false
            }

            val selector = ClassPresenterSelector()
            // addClassPresenter keys on the class, so the shelf presenter registered next replaces
            // this one and ListRows are drawn without shadows.
            selector.addClassPresenter(ListRow::class.java, ListRowPresenter())
            selector.addClassPresenter(ListRow::class.java, shelfPresenter)
            selector.addClassPresenter(ItemsRow::class.java, overViewAdapter)
            selector.addClassPresenter(SectionRow::class.java, SectionHeaderPresenter())
            selector.addClassPresenter(DataRow::class.java, adapter)
            // The shelves' tiles (SectionData) take the card presenter of their section's tile type.
            presenter?.let { selector.addClassPresenterSelector(SectionData::class.java, it) }

            this.presenterSelector = selector

        }

        val rows = presenterSelector
        val rowsAdapter = ArrayObjectAdapter(rows)

        // The actions are attached to the header row here, which is why actionAdapter must be set
        // first.
        headerOverviewRow.setAdapter(actionAdapter)

        // The new adapter starts with the header row alone, at index 0.
        rowsAdapter.add(headerOverviewRow)
        this.rowsAdapter = rowsAdapter
        setAdapter(rowsAdapter)
    }

    override fun onItemClicked(where: Presenter.ViewHolder?, item: Any?, whereFrom: RowPresenter.ViewHolder?, row: Row?) {
        // Action clicks are forwarded to the overview row's actions adapter. Nothing happens when
        // the row is not an ItemsRow.
        if (item is Action) {
            val actionsAdapter = (row as? ItemsRow)?.actionsAdapter as? DetailActionPresenter
            actionsAdapter?.actionHandler?.invoke(item)
            val detailsRow = row as? DetailsOverviewRow
        } else if (item is SectionData) {
            // A tile opens through launchCardActivity with its own section and tile data.
            launchCardActivity(item.section, item.tileData)
        }
    }

    /**
     * Launch card activity using the tile passed as parameter
     */
    private fun launchCardActivity(sectionData: Section?, tile: TileData) {
        // The channel is the parent of the original location's feed item and the episode is the
        // EPG location's feed item; each is null when a reference along the chain is missing.
        val channel = tile.originalLocationRef?.parentFeedItem?.parent
        val episode = tile.epgLocationRef?.parentFeedItem
        val action = AppUtils.resolveWidgetClickAction(sectionData, channel, episode)
        // Only a series image tagged "no-text" becomes the next card's background. Null entries
        // are skipped, and if nothing matches the card falls back to its feed item's image.
        val noTitleImage = tile.seriesImages?.firstOrNull {
            it?.tags?.contains("no-text") ?: false
        }
        val transitionImageId = noTitleImage?.id

        // Keyed and endpoint configs open a card only when they carry an episode feed item; any
        // other action type does nothing.
        when (action) {
            is KeyedCardConfig -> action.episodeFeedItem?.let { feedItem ->
                CardActivityTV.launch(requireActivity(), feedItem, action.seriesId, action.cardType, action.key, transitionImageId)
            }
            is EndpointCardConfig -> action.episodeFeedItem?.let { feedItem ->
                CardActivityTV.launchWithEndpoint(requireActivity(), feedItem, action.seriesId, action.cardType, action.endpoint, transitionImageId)
            }
            is ConfigPlayer -> {
                // Playback starts with false as the last argument, and episodeFeedItem may be null
                // here.
                AuthoritiesManager.startPlayback(requireActivity(), action.seriesId, action.episodeFeedItem, false)
            }
        }
    }

    /**
     * Delivered only while registered, that is from registerBusAndListener until onDestroyView.
     */
    @Subscribe
    fun onTileInfoClickedEvent(event: TileInfoClickedEvent) {
        val section = event.sectionData.section
        val tileClicked = event.sectionData.tileData

        // Unlike launchCardActivity, this passes the original location's feed item itself, not its
        // parent, as the channel argument.
        val feedItem = tileClicked.originalLocationRef?.parentFeedItem
        val action = AppUtils.resolveWidgetClickAction(
            section, feedItem, tileClicked.epgLocationRef?.parentFeedItem
        )

        when (action) {
            is KeyedCardConfig, is EndpointCardConfig -> {
                // The more-info activity is fed through its static fields, so they are all set
                // before startActivity.
                activity?.apply {
                    MoreInfoTileActivityTV.feedItem = feedItem
                    MoreInfoTileActivityTV.section = section
                    MoreInfoTileActivityTV.title = when (action) {
                        is KeyedCardConfig -> action.cardType
                        else -> (action as EndpointCardConfig).cardType
                    }
                    // The selected row must have a view holder whose view is a ListRowView;
                    // otherwise the non-null assertion or the cast throws.
                    val position = this@CardDetailsFragment.selectedPosition
                    val rowViewHolder = this@CardDetailsFragment.getRowViewHolder(position)
                    val rowView = rowViewHolder!!.view as ListRowView

                    MoreInfoTileActivityTV.row = rowView.gridView

                    val packageContext = this
                    val intent = Intent(packageContext, MoreInfoTileActivityTV::class.java)
                    ContextCompat.startActivity(packageContext, intent, null)
                }
            }
            else -> {
                // Player and other actions skip the more-info screen and go straight to
                // launchCardActivity.
                launchCardActivity(sectionData = section, tile = tileClicked)
            }
        }

    }

    /**
     * Unlike the other callbacks this notifies at once instead of posting, so it has to be called
     * on the main thread.
     */
    override fun setChannel(channel: Channel?) {
        detailsData.platformConfig = channel
        headerOverviewRow.data = detailsData
        rowsAdapter?.notifyItemRangeChanged(0, rowsAdapter?.size() ?: 0)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    // Opens the more info card on top of the cards container
    val actionClickListener = object : DetailActionPresenter.OnCompleteListener {
        // Adds a MoreInfoCardFragment over the cards container, with fades for enter, exit and
        // pop, and puts it on the back stack so that back removes it.
        override fun onComplete() {
            val activity = AppUtils.findActivity(context) as FragmentActivity
            val details = detailsData
            // The activity's "params" bundle becomes the new fragment's arguments, or null if the
            // intent has none.
            val container = activity.intent.getBundleExtra("params")
            val transaction = activity.supportFragmentManager.beginTransaction()
                .run {
                    setCustomAnimations(
                        android.R.animator.fade_in,
                        android.R.animator.fade_out,
                        android.R.animator.fade_in,
                        android.R.animator.fade_out
                    )
                }
            val container2 = ViewIds.cards_container
            // first throws NoSuchElementException when no CardDetailsFragment is attached; it
            // returns the first one found, which is not necessarily this instance.
            val details2 = activity.supportFragmentManager.fragments.first { it is CardDetailsFragment  } as CardDetailsFragment
            val fragment2 = MoreInfoCardFragment(details, details2)
            fragment2.arguments = container

            val details3 = MoreInfoCardFragment.TAG
            transaction.add(container2, fragment2, details3)
            transaction.addToBackStack(details3)
            transaction.commit()
        }
    }
}
