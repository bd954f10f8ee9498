/*
 * Tracks a selected feed item in a shared ProgramSelector and binds its episode and series
 * metadata, image, playback progress and wish-list status into an attached view. getMetadata
 * resets the selection and resolves it, through the EPG for channels or directly otherwise, then
 * SeriesFetchCallback calls loadMetadata. loadMetadata either uses cached MetadataProgram entries
 * or runs MetadataEpisodeInteractor, whose success callback fills the cache and calls
 * updateMetadataView. onRefresh pushes availability values to state.listener, which getMetadata
 * sets to this presenter, so they arrive in onRangeChanged. When state.timestamp has passed,
 * onRangeChanged reloads the channel schedule through showItems, which runs loadMetadata again.
 */
package app.feed

import android.content.Context
import android.text.TextUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.MetadataProgram
import com.alrelio.diamondcore.base.data.model.Section

import app.authority.AuthoritiesManager
import app.metadata.MetadataEpisodeInteractor
import app.presenter.BaseViewModel
import app.subscription2.AppUtils
import app.event.WishListChangedEvent
import app.feed.ui.EndpointHubConfig
import app.feed.ui.EndpointCardConfig
import app.feed.ui.HubConfig
import app.feed.ui.KeyedCardConfig
import app.feed.ui.ConfigPlayer
import data.image.ImageUrlProvider
import providers.ImageProvider
import epg.AssetMetadataListener
import epg.ProgramListCallback
import epg.ProgramSelector
import epg.SharedEpg
import feed.epg.EpgDataSource
import feed.epg.SectionFeedContract
import timber.log.Timber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Base presenter for metadata views.
 * Loads the metadata of the selected feed item and renders it into the view.
 */
open class MetadataPresenterImpl<V : FeedScreen.FeedImageView> : BaseViewModel<V>(),
    FeedScreen,
    ProgramSelector.ProgramSelectionListener,
    ImageProvider {

    /**
     * Read only in onRangeChanged, and used for reloading only when it is an EpgDataSource;
     * otherwise an expired program just clears the view.
     */
    var sectionPresenter: SectionFeedContract? = null
    /**
     * Set by getMetadata; getLabel keys the image by the series title only when this equals
     * "series".
     */
    var contentType: String? = null
    var seriesFlag: Boolean = true

    /**
     * Selection state: current, selected and next items, the series title, expiry timestamp,
     * running request and availability window. It is also handed to ProgramListCallback and read
     * by SeriesFetchCallback.
     */
    val state: ProgramSelector = ProgramSelector()

    open fun getSelectedFeedItem(): FeedItem? {
        return state.currentItem
    }

    /**
     * Uses the current item's section, falling back to the selected item's section when the
     * current item is null or has none.
     */
    private val currentSection: Section?
        get() {
            val currentFeedItem = state.currentItem
            return currentFeedItem?.findSection() ?: state.selectedItem?.findSection()
        }

    /**
     * Events arrive only while registered, that is between attachView and detachView.
     */
    @Subscribe
    fun onWishListChangedEvent(event: WishListChangedEvent) {
        updateWishListState()
    }

    override fun refresh() {
        // no-op
    }

    override fun hideLoading() {
        if (!isViewAttached()) return

        val section = currentSection
        // The click action comes from the section and both items, and each branch binds a
        // different view method; an action of any other type binds nothing.
        val clickAction = AppUtils.resolveWidgetClickAction(section, state.selectedItem, getSelectedFeedItem())

        when (clickAction) {
            is KeyedCardConfig -> {
                val cardType = clickAction.cardType
                val key = clickAction.key
                val episodeFeedItem: FeedItem? = clickAction.episodeFeedItem
                val seriesId = clickAction.seriesId
                view!!.bindCover(episodeFeedItem, seriesId, cardType, key, null)
            }
            is HubConfig -> {
                val hubKey = clickAction.hubKey
                val feedItem = clickAction.feedItem
                val channelIds = clickAction.channelIds
                // The image size is fixed at 400x300 rather than taken from the view; a null feed
                // item gives a null URL.
                val imageUrl = buildImageUrl(feedItem, 400, 300)
                // channelIds is copied into a new ArrayList before being passed to the view.
                view!!.bindItem(feedItem!!.id, ArrayList(channelIds), hubKey, imageUrl, null, null)
            }
            is EndpointHubConfig -> {
                val id = clickAction.id
                val feedItem = clickAction.feedItem
                val endpoint = clickAction.endpoint
                val imageUrl = buildImageUrl(feedItem, 400, 300)
                view!!.bindItem(id, null, null, imageUrl, endpoint, feedItem)
            }
            is EndpointCardConfig -> {
                val cardType = clickAction.cardType
                val endpoint = clickAction.endpoint
                val episodeFeedItem: FeedItem? = clickAction.episodeFeedItem
                val seriesId = clickAction.seriesId
                view!!.bindCover(episodeFeedItem, seriesId, cardType, null, endpoint)
            }
            is ConfigPlayer -> {
                val feedItem = clickAction.episodeFeedItem
                val itemId = clickAction.seriesId
                view!!.showFeedItem(itemId, feedItem)
            }
        }
    }

    /**
     * Always logs, but shows the message only when a view is attached.
     */
    open fun handleError(errorMessage: String) {
        Timber.e("onError: %s", errorMessage)
        if (isViewAttached()) {
            view!!.showError(errorMessage)
        }
    }

    open fun updateMetadataView(
        isSeries: Boolean,
        feedItem: FeedItem?,
        episodeMetadata: MetadataProgram,
        seriesMetadata: MetadataProgram?
    ) {
        if (!isViewAttached()) return
        // Both the location and its start date are null when there is no next item or it has no
        // location.
        val location = state.nextItem?.firstLocation()
        val seriesTitle = seriesMetadata?.title
        val episodeTitle = episodeMetadata.title
        val episodeId = episodeMetadata.getEpisodeLabel()
        val genre = episodeMetadata.getFirstGenre()
        view!!.bindLocation(isSeries, location?.startDate, genre, seriesTitle, episodeTitle, episodeId, location)
        // Runs after binding so the wish-list indicator matches the item just shown.
        updateWishListState()
    }

    fun loadMetadata() {
        val feedItem = state.nextItem
        // With neither an episode nor a series to load, the progress is still refreshed and the
        // view is reset instead of loading.
        if (feedItem == null && state.title == null) {
            onRefresh()
            showEmptyState()
            return
        }
        // When a series title is set, the cached path also needs the series entry. For example,
        // with title "S1" and only the episode cached, the request path runs.
        val hasSeries = state.title != null
        val cachedEpisodeMetadata = MetadataProgram.getCached(feedItem?.id)
        val cachedSeriesMetadata = MetadataProgram.getCached(state.title)

        // A request still running for the previously selected item is cancelled, so its result
        // cannot overwrite the metadata of this one.
        state.disposable?.dispose()
        if (cachedEpisodeMetadata != null && (!hasSeries || cachedSeriesMetadata != null)) {
            updateImageSize()
            onRefresh()
            updateMetadataView(hasSeries, state.nextItem, cachedEpisodeMetadata, cachedSeriesMetadata)
        } else {
            if (isViewAttached()) {
                view!!.clear()
            }
            updateImageSize()
            onRefresh()
            // Runs before the new task is started and stored in state.disposable.
            disposeAll()
            // The interactor can report a different series id; it replaces state.title. The series
            // is cached, and the view treated as a series, only when seriesId is non-null.
            val onSuccess = { assetId: String?, seriesId: String?, episode: MetadataProgram, series: MetadataProgram ->
                if (state.title != seriesId) {
                    state.title = seriesId
                }
                MetadataProgram.putCached(assetId!!, episode)
                if (seriesId != null) {
                    MetadataProgram.putCached(seriesId, series)
                }
                updateMetadataView(seriesId != null, state.nextItem, episode, series)
            }
            // Formats both ids and the throwable's message into one string and passes it to
            // handleError.
            val onError = { assetId: String?, seriesId: String?, throwable: Throwable? ->
                handleError(
                    "onMetadataEpisodeError: assetId=%s, seriesId=%s, t=%s".format(
                        assetId!!,
                        seriesId,
                        throwable!!.message
                    )
                )
            }
            val interactor = MetadataEpisodeInteractor(AssetMetadataListener(onSuccess, onError))
            val nextItem = state.nextItem
            // Without a next item or its id, no request is started and the view stays cleared.
            if (nextItem != null) {
                val assetId = nextItem.id
                if (assetId != null) {
                    // The interactor is set up from the current selection: the program mode from
                    // omitUnavailableProgram, the next item's id and the series title.
                    interactor.episodeMode = state.omitUnavailableProgram
                    interactor.primaryId = assetId
                    interactor.secondaryId = state.title
                    state.disposable = interactor.execute()
                }
            }
        }
    }

    /**
     * Reset view when no metadata is available.
     */
    open fun showEmptyState() {
        if (!isViewAttached()) return
        view!!.resetState()
    }

    /**
     * Sends the view's pixel size to updateImagePath.
     */
    private fun updateImageSize() {
        if (isViewAttached()) {
            updateImagePath(view!!.getImageWidthPx(), view!!.getImageHeightPx())
        }
    }

    /**
     * Nothing is set while either dimension is 0 or the URL is empty; the URL is the program image
     * keyed by the item's id.
     */
    fun loadImage(feedItem: FeedItem?) {
        if (isViewAttached()) {
            val width = view!!.getImageWidthPx()
            val height = view!!.getImageHeightPx()
            if (width != 0 && height != 0) {
                val path = buildImageUrl(feedItem, width, height)
                if (!TextUtils.isEmpty(path)) {
                    view!!.setImagePath(path)
                }
            }
        }
    }

    /**
     * Reports the favourite status of the next item within the series title; it is false when
     * there is no next item.
     */
    fun updateWishListState() {
        if (isViewAttached()) {
            view!!.setLoading(
                state.nextItem?.let { feedItem ->
                    AuthoritiesManager.isFavourite(state.title, feedItem, null)
                } ?: false
            )
        }
    }

    /**
     * Forwards progress to the view. Once a selected item exists and the current time reaches
     * state.timestamp, the selected item becomes current and its schedule is reloaded.
     */
    final override fun onRangeChanged(
        startMillis: Long,
        durationMillis: Long,
        endMillis: Long,
        stateCode: Int,
        elapsedMillis: Long
    ) {
        if (isViewAttached()) {
            view!!.updateProgress(startMillis, durationMillis, endMillis, stateCode, elapsedMillis)
        }
        if (state.selectedItem != null && System.currentTimeMillis() >= state.timestamp) {
            if (isViewAttached()) {
                view!!.clear()
            }
            val presenter = sectionPresenter
            if (presenter is EpgDataSource) {
                val nextFeedItem = state.selectedItem!!
                state.currentItem = nextFeedItem
                val assetId = nextFeedItem.firstLocation()!!.channelEpgId
                // A channel without an EPG id only gets its image; no schedule is loaded.
                if (assetId == null) {
                    loadImage(state.selectedItem)
                } else {
                    // The loaded schedule goes through showItems, which updates the state and
                    // reloads the metadata.
                    val items = presenter.loadEpg(assetId)
                    showItems(assetId, items)
                }
            }
        }
    }

    /**
     * Recomputes the availability window from the next item's first location and reports its
     * values to state.listener.
     */
    override fun onRefresh() {
        val feedItem = state.nextItem
        state.availabilityWindow.refresh(feedItem?.firstLocation())
        val programSelectionListener = state.listener
        programSelectionListener?.onRangeChanged(
            state.availabilityWindow.startMillis,
            state.availabilityWindow.durationMillis,
            state.availabilityWindow.endMillis,
            state.availabilityWindow.state,
            state.availabilityWindow.elapsedMillis
        )
    }

    /**
     * Gives the same favourite check as updateWishListState, false when there is no next item.
     */
    final override fun isEmpty(): Boolean {
        return state.nextItem?.let { feedItem ->
            AuthoritiesManager.isFavourite(state.title, feedItem, null)
        } ?: false
    }

    /**
     * Returns the selected item's channel EPG id, or null.
     */
    override fun getTitle(): String? {
        return state.selectedItem?.firstLocation()?.channelEpgId
    }

    /**
     * Toggles the favourite, and refreshes the indicator only when the toggle returns true; it
     * does nothing without a next item or view.
     */
    final override fun attach(context: Context) {
        if (state.nextItem == null) return
        if (isViewAttached()) {
            if (AuthoritiesManager.toggleFavourite(context, state.title, state.nextItem, null)) {
                updateWishListState()
            }
        }
    }

    /**
     * The state is updated from the schedule before the metadata is loaded from it.
     */
    final override fun showItems(channelId: String?, items: MutableList<FeedItem>?) {
        state.updateFromSchedule(channelId, items)
        loadMetadata()
    }

    final override fun getCurrentItem(): FeedItem? {
        return state.currentItem
    }

    /**
     * The isRegistered check avoids registering twice, which EventBus rejects with an exception.
     */
    override fun attachView(newView: V) {
        this.view = newView
        val bus = EventBus.getDefault()
        if (!bus.isRegistered(this)) bus.register(this)
    }

    /**
     * For example, with title "S1" and contentType "series" the key is "S1"; with contentType
     * "movie" it is the next item's id.
     */
    override fun getLabel(width: Int, height: Int): String {
        val fallbackKey = if (state.title != null && contentType == "series")
            state.title
        else
            state.nextItem!!.id
        return ImageUrlProvider.getInstance().getImageUrl(fallbackKey, width, height, false)!!
    }

    override fun detach() = detachView()

    /**
     * disposeAll stops pending work so no callback reaches the view after it is released.
     */
    override fun detachView() {
        view = null
        val bus = EventBus.getDefault()
        if (bus.isRegistered(this)) bus.unregister(this)
        disposeAll()
    }

    /**
     * Builds the program image URL of a feed item for the given size.
     */
    fun buildImageUrl(feedItem: FeedItem?, width: Int, height: Int): String? {
        if (feedItem == null) return null
        val imageKey: String? = feedItem.id
        return ImageUrlProvider.getInstance().getProgramImageUrl(imageKey, width, height, true)
    }

    /**
     * Sets the image from getLabel when both dimensions are non-zero; otherwise it hides the
     * image.
     */
    override fun updateImagePath(width: Int, height: Int) {
        if (state.nextItem == null) return
        if (width != 0 && height != 0) {
            view!!.setImagePath(getLabel(width, height))
        } else {
            view!!.hideImage()
        }
    }

    open fun getMetadata(
        coroutineScope: CoroutineScope,
        feedItem: FeedItem?,
        seriesId: String?,
        contentType: String?,
        omitTod: Boolean,
        resultFunc: () -> Unit
    ) {
        // Set before the coroutine starts, so later onRefresh calls report to this presenter.
        state.listener = this
        this.contentType = contentType
        this.seriesFlag = omitTod
        coroutineScope.launch {
            val onResult = SeriesFetchCallback(this@MetadataPresenterImpl, resultFunc)
            state.currentItem = null
            state.title = null
            state.nextItem = null
            state.selectedItem = null
            // Long.MAX_VALUE keeps the expiry check in onRangeChanged false until the state sets a
            // real end time.
            state.timestamp = Long.MAX_VALUE
            if (feedItem != null) {
                val type = feedItem.kind
                // Channels first resolve their current program from the EPG
                if ("channel" == type || "channelgr" == type) {
                    state.currentItem = feedItem
                    state.selectedItem = feedItem
                    val channelEpgId = feedItem.firstLocation()?.channelEpgId
                    // Without an EPG id the callback gets false, so SeriesFetchCallback shows the
                    // selected item's image before loading metadata.
                    if (channelEpgId == null) {
                        onResult.invoke(false)
                    } else {
                        // ProgramListCallback receives the shared state and calls onResult once
                        // the EPG fetch completes.
                        SharedEpg.INSTANCE.fetchEpg(coroutineScope, channelEpgId, ProgramListCallback(state, channelEpgId, onResult))
                    }
                } else {
                    // For other kinds the item and series id go straight into the state and the
                    // callback gets true.
                    state.setCurrentItem(feedItem, seriesId)
                    onResult.invoke(true)
                }
            } else {
                // A null item still clears the selection and records the series id before the
                // callback runs.
                state.setCurrentItem(feedItem, seriesId)
                onResult.invoke(true)
            }
        }
    }
}
