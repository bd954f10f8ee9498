/*
 * Fills a "more info" card for a feed item or programme with titles, a blurred cover, a channel
 * logo, detail rows, cast, tag line, synopsis and purchase text. loadItem creates the actions
 * adapter, binds this handler as the view of a VodDetailsPresenter and requests metadata. When
 * that request's callback runs, it stores the ids and calls bindViews. bindViews reads cached
 * MetadataProgram entries to set the titles, cover and logo, then launches bindDetails on the
 * given scope to fill the text rows. The presenter later calls back through DetailsView, where
 * showDetails sets the action rows and price text. actionAdapter is lateinit, so loadItem must run
 * before any callback that reads it.
 */
package hub

import blur.BlurTransformation
import com.bumptech.glide.request.RequestOptions
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.leanback.widget.HorizontalGridView
import app.authority.AuthoritiesManager
import app.authority.ChannelsManager
import app.buttonsbar.LocationsInteractor2
import app.card.PriceSpans
import app.details.ProgrammeActionsCard
import app.feed.ui.FeedItemFormatter
import app.feed2.Channel
import app.license.LicenseTimeLeftSource
import app.vellaro.DefaultNpvrManager
import app.programcard.ProgramCardView
import app.programdetails.DetailsAdapterHost
import app.programdetails.VodDetailsPresenter
import app.resources4.Integers
import app.resources4.StringResources
import app.resources4.ViewIds
import app.ui.callbacks.ViewCallbackAdapter
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.base.data.model.Location
import com.alrelio.diamondcore.base.data.model.MetadataProgram
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import com.alrelio.diamondcore.base.data.model.PlaybackUrl
import com.alrelio.diamondcore.ui.common.ChannelLogoView
import data.image.ImageUrlProvider
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Views are looked up lazily on first access, so rootView must already hold the card layout by the
 * time a bind method first touches a view.
 */
class MoreInfoViewHandler(
    private val context: Context,
    private val rootView: View,
    private val scope: CoroutineScope
) : DetailsAdapterHost.DetailsView {

    private val joinSeparator by lazy { context.getString(StringResources.join_separator) }
    /**
     * Parent of most card views; coverImageView and actionsView are looked up on rootView instead.
     */
    private val cardDetailsView by lazy { rootView.findViewById<View>(ViewIds.card_details) }

    val coverImageView: AppCompatImageView by lazy { rootView.findViewById<AppCompatImageView>(ViewIds.tile_image_cover) }
    val actionsView: HorizontalGridView by lazy { rootView.findViewById<HorizontalGridView>(ViewIds.details_overview_actions) }

    /**
     * genreDateCountryView and genreView both receive the same category, date and country text in
     * bindDetails, while dateCountryView receives recording status and availability.
     */
    val genreDateCountryView by lazy { cardDetailsView.findViewById<TextView>(ViewIds.card_category_genre_date_country_parental_guidance) }
    val genreView by lazy { cardDetailsView.findViewById<TextView>(ViewIds.card_category_genre) }
    val dateCountryView by lazy { cardDetailsView.findViewById<TextView>(ViewIds.card_date_country_parental_guidance) }
    val directorsActorsView by lazy { cardDetailsView.findViewById<TextView>(ViewIds.card_directors_actors) }
    val tagLineView by lazy { cardDetailsView.findViewById<TextView>(ViewIds.card_tag_line) }
    val synopsisView: TextView by lazy { cardDetailsView.findViewById<TextView>(ViewIds.card_synopsis) }
    val purchaseInfoTextView: TextView by lazy { cardDetailsView.findViewById<TextView>(ViewIds.card_purchase_info_text) }
    val titleView by lazy { cardDetailsView.findViewById<TextView>(ViewIds.card_title) }
    val programTitleView by lazy { cardDetailsView.findViewById<TextView>(ViewIds.card_program_title) }
    val channelLogoView by lazy { cardDetailsView.findViewById<ChannelLogoView>(ViewIds.card_channel_logo) }
    private val purchaseInfoBoxView by lazy { cardDetailsView.findViewById<View>(ViewIds.card_purchase_info_box) }
    /**
     * These fields are written by the loadItem callback and by bindCover, and read by bindViews
     * and bindDetails, so rebinding always uses the latest values stored here.
     */
    var programId: String? = null
    var feedItem: FeedItem? = null
    /**
     * Recomputed from feedItem's first location at the start of every bindViews; null when there
     * is no feed item.
     */
    var feedItemLocation: FeedItemLocationAll? = null
    lateinit var actionAdapter: ProgrammeActionsCard
    var coverEnabled: Boolean = true
    val detailsLoader = VodDetailsPresenter()

    fun loadItem(
        feedItem: FeedItem?,
        programId: String?,
        cardType: Int,
        coverEnabled: Boolean
    ) {
        // A new adapter is made on every load, and attachPresenter runs before bindViews and
        // showDetails read actionAdapter.presenter.
        actionAdapter = ProgrammeActionsCard(context, cardType).apply {
            attachPresenter()
        }

        // Bound before getMetadata so that the presenter's DetailsView callbacks reach this
        // handler.
        detailsLoader.bindView(this)
        detailsLoader.getMetadata(
            scope,
            feedItem,
            programId,
            null,
            true
        ) {
            // The fields are assigned only inside the callback, so until it runs, the other bind
            // methods still see the previous item's ids.
            this.programId = programId
            this.feedItem = feedItem
            this.coverEnabled = coverEnabled

            actionsView.setOnUnhandledKeyListener(
                ViewCallbackAdapter(this, 12)
            )

            // Lets a synopsis longer than its TextView scroll inside the view.
            synopsisView.movementMethod = ScrollingMovementMethod()

            bindViews()
        }
    }

    private fun bindViews() {
        feedItemLocation = feedItem?.firstLocation()

        actionsView.adapter = actionAdapter
        // The second flag is true only when a programme id is known.
        actionAdapter.presenter?.updateButtons(true, programId != null, programId, feedItem, feedItemLocation)

        // Example: with programId "p1" whose cached title is "Episode 3" and a feed item titled
        // "Show", programTitle is "Episode 3". With no programId, or no cached title for it,
        // programTitle is "Show".
        val repository = MetadataProgram.getCached(feedItem?.id)
        val metadata = MetadataProgram.getCached(programId)
        val programTitle = if (programId == null || metadata?.title == null) {
            repository?.title
        } else {
            metadata?.title
        }

        // Shown only for a programme. It joins the feed item's episode label with the feed item
        // title, unless that title is already the main title. For example, label "S1 E3" and
        // programTitle "Episode 3" give "S1 E3", the separator, then "Show". When programTitle
        // fell back to "Show", only "S1 E3" remains.
        val episodeTitle = if (programId == null) {
            null
        } else {
            FeedItemFormatter.joinNonEmpty(
                joinSeparator,
                repository?.getEpisodeLabel(),
                if (programTitle == repository?.title) {
                    null
                } else {
                    repository?.title
                }
            )
        }

        titleView.text = programTitle
        titleView.visibility = if (!programTitle.isNullOrBlank()) View.VISIBLE else View.GONE

        programTitleView.text = episodeTitle
        programTitleView.visibility = if (!episodeTitle.isNullOrBlank()) View.VISIBLE else View.GONE

        if (coverEnabled) {
            // Here programId is preferred and the feed item id is the fallback; bindDetails uses
            // the reverse order.
            val programId = programId ?: feedItem?.id
            val imageUrlProvider = ImageUrlProvider.getInstance()

            // Requests the landscape 16:9 card size from resources, while getImageWidthPx and
            // getImageHeightPx report portrait 2:3 sizes.
            val imageUrl = imageUrlProvider.getImageUrl(
                programId,
                context.resources.getInteger(Integers.card_image_landscape_16_9_width_px),
                context.resources.getInteger(Integers.card_image_landscape_16_9_height_px),
                false
            )

            // Blurred cover image
            coverImageView.visibility = View.VISIBLE
            val requestOptions = RequestOptions.bitmapTransform(BlurTransformation(10, 3))
            // Glide loads the URL with the blur transformation applied and places the result into
            // coverImageView.
            imageUrlProvider.requestManager
                .load(imageUrl)
                .apply(requestOptions)
                .into(coverImageView)

        } else {
            coverImageView.visibility = View.GONE
        }

        // The channel is matched by the first location's channelEpgId. When nothing matches, the
        // logo is hidden, but setChannel is still called with null.
        val channel = ChannelsManager.findChannelByKey(feedItemLocation?.channelEpgId)
        channelLogoView.visibility = if (channel != null) View.VISIBLE else View.GONE
        channelLogoView.setChannel(channel)


        // bindDetails runs after bindViews has returned. If the scope is cancelled first, the
        // detail rows keep their earlier content.
        scope.launch {
            bindDetails()
        }
    }

    private suspend fun bindDetails() {
        // Metadata is looked up by the feed item id first and by programId only when there is no
        // feed item.
        val item = MetadataProgram.getCached(feedItem?.id ?: programId)
        val context = context

        // The date to show depends on the kind of the item's location
        val location = when (feedItem?.firstLocation()?.getKind()) {
            in listOf(
                "app",
                "est",
                "svod",
                "tvod",
                "scheduledevent"
            ) -> {
                feedItem?.firstLocation()?.matchingScheduledRecordings?.getOrNull(0)
                // For these kinds the date is the location's startDate. All other kinds, including
                // catchup and recording, use _scheduledEventStartDate.
                feedItem?.firstLocation()?.startDate
            }
            else -> feedItem?.firstLocation()?._scheduledEventStartDate
        }

        val recordingLocation = DefaultNpvrManager.INSTANCE.findListLocation(feedItem?.id, feedItem?.firstLocation())
        // Built from the first location and any matching nPVR list location, and joined later with
        // the availability text.
        val statusText = PriceSpans.spanBuilder.buildRecordingStatus(context, feedItem?.firstLocation(), recordingLocation, false, null)
        // Only catchup, scheduledevent and recording get a day-plus-short-time label, or an empty
        // string when there is no date. For example, a scheduledevent uses its startDate from the
        // branch above, while a catchup item uses _scheduledEventStartDate. Every other kind gives
        // null.
        val availabilityText = when (feedItem?.firstLocation()?.getKind()) {
            "catchup", "scheduledevent", "recording" -> {
                location?.let {
                    context.getString(

                        StringResources.s_day_time_format,
                        FeedItemFormatter.formatDateLabel(context, location,StringResources.day_format),
                         ( DateFormat.getTimeInstance(DateFormat.SHORT) as SimpleDateFormat).format(location)
                    )
                } ?: ""
            }
            else -> null
        }
        // The parental age of the location's parent feed item, or 0 when any link in the chain is
        // null.
        val parentContentId = feedItem?.firstLocation()?.parentFeedItem?.parentalAge ?: 0
        val feedLocation = feedItem?.firstLocation()
        val locations = LocationsInteractor2.getLocations(feedItem?.locations)

        // With no cached metadata, none of the text rows below is touched, so they keep whatever
        // the previous bind left.
        item?.let {
            val shortSynopsis = it.getShortSynopsis()
            // Takes the "Full" or "Medium" synopsis translation.
            val synopsis = MetadataProgram.findTranslation(it.synopses, arrayOf("Full", "Medium"), true)
            val episodeLabel = it.getEpisodeLabel()
            val category = it.getFirstGenre()
            val releaseDate = it.releaseDate
            val country = it.country
            val directors = it.getCreditNames("Director", 2)
            val actors = it.getCreditNames("Actor", 5)

            // The short synopsis becomes a tag line only when it differs from the full synopsis,
            // so the same text is never shown twice.
            val tagLine = if (shortSynopsis == synopsis) null else shortSynopsis

            val categoryDateCountryText = FeedItemFormatter.buildDetailsText(
                context,
                category,
                releaseDate,
                country,
                parentContentId,
                feedLocation,
                locations,
                true,
                context.getString(StringResources.base_language_iso639_1)
            )
            val separator = context.getString(StringResources.join_separator)
            val detailsText = FeedItemFormatter.joinWithSeparator(separator, categoryDateCountryText)
            val dateLocationText = FeedItemFormatter.joinWithSeparator(separator, statusText, availabilityText)

            // The safe calls leave the update out when the layout has no view with that id.
            genreDateCountryView?.setText(detailsText, TextView.BufferType.SPANNABLE)
            genreDateCountryView?.visibility = if (detailsText.isEmpty()) View.GONE else View.VISIBLE

            dateCountryView?.setText(dateLocationText, TextView.BufferType.SPANNABLE)
            dateCountryView?.visibility = if (dateLocationText.isEmpty()) View.GONE else View.VISIBLE

            genreView?.setText(detailsText, TextView.BufferType.SPANNABLE)
            genreView?.visibility = if (detailsText.isEmpty()) View.GONE else View.VISIBLE

            val castText = FeedItemFormatter.buildCastLine(context, directors, actors)
            directorsActorsView.setText(castText, TextView.BufferType.SPANNABLE)
            directorsActorsView.visibility = if (castText.isEmpty()) View.GONE else View.VISIBLE

            tagLineView.text = tagLine
            // Each row is hidden when its text is empty or blank, so missing metadata never leaves
            // blank gaps in the card.
            tagLineView.visibility = if (tagLine.isNullOrBlank()) View.GONE else View.VISIBLE

            synopsisView.text = synopsis
            synopsisView.visibility = if (synopsis.isNullOrBlank()) View.GONE else View.VISIBLE
        } ?: Unit
    }

    /**
     * Called by the presenter with purchase data. It first passes the purchase locations to the
     * actions presenter and picks the action row, then fills the purchase text only for restricted
     * items.
     */
    override fun showDetails(
        feedItem: FeedItem?,
        priceOptionsMap: Map<String, List<ProgramCardView.PriceOptions>>,
        purchaseLocations: List<Location>,
        licenseInfo: Pair<Location, LicenseTimeLeftSource>?
    ) {
        actionAdapter.presenter?.showLocations(purchaseLocations.toList())

        val isRestricted = AuthoritiesManager.isRestricted(feedItem)
        // True when any purchase location carries the feed item id "svod".
        val isSvod = purchaseLocations.any { it.feedItemId == "svod" }

        // The controls row is set only for a restricted item with no license and no svod location;
        // every other case sets the recording row.
        if (isRestricted) {
            if (licenseInfo == null && !isSvod) {
                actionAdapter.setControlsRow(actionAdapter.controlsRow)
            } else {
                actionAdapter.setRecordingRow(actionAdapter.controlsRow)
            }
        } else {
            actionAdapter.setRecordingRow(actionAdapter.controlsRow)
        }
        // Notifies the full item range so the grid redraws whichever row was just set.
        actionAdapter.notifyItemRangeChanged(0, actionAdapter.itemCount)

        if (AuthoritiesManager.isRestricted(feedItem)) {
            val priceInfoTextView = purchaseInfoTextView
            // Unlicensed, non-svod items get an enabled price summary. A licensed, non-svod item
            // gets disabled license text. Any item with an svod location gets a disabled price
            // summary, even when it also has a license.
            val priceInfoText: CharSequence = if (licenseInfo == null && !isSvod) {
                priceInfoTextView.isEnabled = true
                PriceSpans.spanBuilder.buildPriceOptionsSummary(
                    context,
                    priceOptionsMap,
                    context.getString(StringResources.join_separator)
                )
            } else {
                priceInfoTextView.isEnabled = false
                if (licenseInfo != null && !isSvod) {
                    PriceSpans.spanBuilder.buildLicenseInfo(context, licenseInfo, true)
                } else {
                    PriceSpans.spanBuilder.buildPriceOptionsSummary(
                        context,
                        priceOptionsMap,
                        context.getString(StringResources.join_separator)
                    )
                }
            }
            // An empty result hides the text instead of showing a blank line.
            priceInfoTextView.visibility = if (priceInfoText.isEmpty()) View.GONE else View.VISIBLE
            priceInfoTextView.setText(priceInfoText, TextView.BufferType.SPANNABLE)
        } else {
            // Unrestricted items never show purchase text.
            purchaseInfoTextView.visibility = View.GONE
        }
    }

    /**
     * Only the two ids are stored; the remaining arguments are ignored before everything is
     * rebound from the fields.
     */
    override fun bindCover(
        feedItem: FeedItem?,
        programId: String?,
        s: String?,
        s1: String?,
        platformApiEndpoint: PlatformApiEndpoint?
    ) {
       this.programId = programId
       this.feedItem = feedItem
        bindViews()
    }

    /**
     * Reports portrait 2:3 dimensions from resources to the presenter.
     */
    override fun getImageHeightPx(): Int {
        return context.resources.getInteger(Integers.card_image_portrait_2_3_height_px)
    }

    override fun getImageWidthPx(): Int {
        return context.resources.getInteger(Integers.card_image_portrait_2_3_width_px)
    }

    /**
     * This and the other empty overrides accept presenter callbacks without changing the card.
     */
    override fun setHint(i: Int) {

    }

    override fun showFeedItem(s: String?, feedItem: FeedItem?) {

    }

    override fun setChannel(channel: Channel?) {

    }

    override fun resetState() {

    }

    override fun showProgress() = hideQualityIcon()

    override fun hideProgress() = hideRecordingStatus()

    override fun hideRecordingStatus() {

    }

    override fun showError(s: String?) {

    }

    override fun bindItem(
        s: String?,
        list: java.util.ArrayList<String>?,
        s1: String?,
        s2: String?,
        platformApiEndpoint: PlatformApiEndpoint?,
        feedItem: FeedItem?
    ) {

    }

    override fun setImagePath(s: String?) {

    }

    override fun setLoading(b: Boolean) {

    }

    override fun setSeriesIconVisible(b: Boolean) {

    }

    override fun hideWatchStatus() {

    }

    override fun bindLocation(
        b: Boolean,
        date: Date?,
        s: String?,
        s1: String?,
        s2: String?,
        s3: String?,
        location: FeedItemLocationAll?,
    ) {
        // The arguments are ignored, and the location is recomputed from the stored feedItem in
        // bindViews.
        bindViews()
    }

    override fun hideImage() {

    }

    override fun showProgramDetails(
        i: Int,
        s: String?,
        s1: String?,
        s2: String?,
        s3: String?,
        list: MutableList<String>?,
        list1: MutableList<String>?,
        s4: String?,
        s5: String?,
        playbackUrl: PlaybackUrl?,
        feedItemLocationAll: FeedItemLocationAll?,
        feedItemLocationAll1: FeedItemLocationAll?,
        feedItemLocationAll2: FeedItemLocationAll?,
        locations: List<Location>?,
        b: Boolean
    ) {

    }

    override fun hideQualityIcon() {

    }

    override fun onViewAttached() {

    }

    override fun updateProgress(
        i: Long,
        i1: Long,
        i2: Long,
        i3: Int,
        i4: Long
    ) {

    }

    override fun clearView() {

    }

    /**
     * The stored ids, feed item and views are left unchanged here, so a later bind still uses the
     * last loaded item.
     */
    override fun clear() {

    }
}
