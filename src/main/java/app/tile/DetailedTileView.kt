/*
 * Shows one program as a card tile and switches it between a collapsed and an expanded layout by
 * applying one of two ConstraintSets. The DetailsAdapterHost.DetailsView callbacks
 * (showProgramDetails, showDetails, bindLocation) and updateProgress write texts and the live,
 * scheduled and description state, and each then calls updateVisibility. updateVisibility works
 * out every child's visibility from expanded, isExpandable and the texts already set. bindViews
 * must run before these callbacks, and onCleared calls it. After unbindViews the view fields are
 * null, so every later call skips them through safe calls.
 */
package app.tile

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.card.PriceSpans
import config.AppConfig
import app.details.PlaybackControlsView
import app.feed.ui.FeedItemFormatter
import app.license.LicenseTimeLeftSource
import app.programcard.ProgramCardView
import app.programdetails.DetailsAdapterHost
import app.resources4.ColorRes
import app.resources4.R
import app.resources4.StringResources
import app.resources4.ViewIds
import app.authority.AuthoritiesManager
import app.settings4.isRecordingFailed
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.base.data.model.Location
import com.alrelio.diamondcore.base.data.model.PlaybackUrl
import com.alrelio.diamondcore.ui.card.ButtonsBarView
import com.alrelio.diamondcore.ui.tile.CardTileView
import errors.TileTextUpdater
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * isExpandable decides whether the tile can ever be collapsed. The more-info button of the
 * restart/play bar also toggles expansion through onMoreInfoClicked.
 */
class DetailedTileView(private val context: Context, sourceView: View, presenter: DetailsAdapterHost, programIndex: Int, secondsAsTime: Boolean, isPast: Boolean,
                            val isExpandable: Boolean) : BaseTileView<DetailsAdapterHost>(context, sourceView, presenter, programIndex, secondsAsTime, isPast), DetailsAdapterHost.DetailsView, ButtonsBarView.OnMoreInfoClickedListener {
    /**
     * Called at the end of every toggleExpanded, even when the tile is not expandable and its
     * state did not change.
     */
    interface TileStateListener {
        fun onExpandChanged(tileView: CardTileView, expanded: Boolean)
    }

    interface TileImageLoader {
        fun loadImage(image: ImageView)
    }

    /**
     * These colors are resolved once, when the tile is built. updateProgress picks one of them for
     * the card background.
     */
    private val pastColor = ContextCompat.getColor(context, ColorRes.color_tile_past_background)
    private val liveColor = ContextCompat.getColor(context, ColorRes.color_tile_live_background)
    private val futureColor = ContextCompat.getColor(context, ColorRes.color_tile_future_background)

    /**
     * The view references below stay null until bindViews and go back to null in unbindViews.
     * Every use reads them through safe calls.
     */
    private var layout: ConstraintLayout? = null
    private var purchaseButton: Button? = null
    private var expirationText: TextView? = null
    private var genreText: TextView? = null
    private var recordingStateText: TextView? = null
    private var directorsActorsText: TextView? = null
    private var actorsSpaceView: View? = null
    private var synopsisText: TextView? = null
    private var purchaseInfoText: TextView? = null
    /** The line under the title that shows the location's date or store description. */
    var extraInfoView: TextView? = null
    var restartPlayButtons: ButtonsBarView? = null
    private var otherButtons: ButtonsBarView? = null
    private var futureImageHeader: View? = null
    private var headerView: View? = null
    private var tileImageView: View? = null
    private var liveIndicator: View? = null

    /**
     * applyExpandedState applies whichever of these two sets matches expanded to the main layout.
     * This class only reads them.
     */
    val expandedConstraints = ConstraintSet()
    val collapsedConstraints = ConstraintSet()
    /**
     * Starts false, so an expandable tile shows collapsed until it is toggled.
     */
    var expanded = false

    var stateListener: TileStateListener? = null
    var imageLoader: TileImageLoader? = null
    var tileActions: PlaybackControlsView? = null
    /**
     * Both are derived from percentComplete in updateProgress: 0 makes the tile live, 1 makes it
     * scheduled.
     */
    private var isLive = false
    private var isScheduled = false

    /**
     * Set by bindLocation. updateVisibility only checks whether it is empty.
     */
    private var descriptionBuilder: CharSequence? = null
    /**
     * Null when the available location is purchasable, so no cast line is shown for that case.
     */
    private var directorsActorsBuilder: SpannableStringBuilder? = null

    var primaryText: String? = null
    var secondaryText: String? = null

    /**
     * Reloads the actions of both button bars and detaches the playback controls from their
     * presenter.
     */
    override fun clearView() {
        restartPlayButtons?.loadActions()
        otherButtons?.loadActions()
        tileActions?.detachPresenter()
    }

    override fun bindViews() {
        super.bindViews()
        layout = sourceView.findViewById(ViewIds.tile_main_layout)
        sourceView.findViewById<View>(ViewIds.tile_image_bottom_space)
        purchaseButton = sourceView.findViewById(ViewIds.tile_purchase_info)
        expirationText = sourceView.findViewById(ViewIds.tile_expiration_or_availability)
        genreText = sourceView.findViewById(ViewIds.tile_category_genre_date_parental_guidance)
        recordingStateText = sourceView.findViewById(ViewIds.tile_recording_state)
        directorsActorsText = sourceView.findViewById(ViewIds.tile_directors_actors)
        actorsSpaceView = sourceView.findViewById(ViewIds.tile_actors_synopsis_bottom_space)
        synopsisText = sourceView.findViewById(ViewIds.tile_synopsis)
        purchaseInfoText = sourceView.findViewById(ViewIds.card_purchase_info_text)
        extraInfoView = sourceView.findViewById(R.id.tile_extra_info)
        restartPlayButtons = sourceView.findViewById(ViewIds.tile_buttons_restart_play)
        restartPlayButtons?.setOnMoreInfoClickedListener(this)
        otherButtons = sourceView.findViewById(ViewIds.tile_buttons_others)
        futureImageHeader = sourceView.findViewById(ViewIds.tile_header_future_image)
        headerView = sourceView.findViewById(ViewIds.tile_header)
        tileImageView = sourceView.findViewById(ViewIds.tile_image)
        liveIndicator = sourceView.findViewById(ViewIds.live_indicator)
        // In the old layout, tapping the header or the image toggles expansion. In the new layout,
        // only the more-info button wired above does so.
        if(!AppConfig.get(context).isNewLayout) {
            headerView?.setOnClickListener { toggleExpanded() }
            tileImageView?.setOnClickListener { toggleExpanded() }
        }
    }

    /**
     * Rebinds the views and then sets up both button bars. Only the restart/play bar gets the
     * layout flag; the other bar always gets false. The presenter receives the bars' adapters only
     * in the old layout.
     */
    override fun onCleared() {
        bindViews()

        val isNewLayout5 = AppConfig.get(context).isNewLayout

        restartPlayButtons?.initButtons(isNewLayout5)
        otherButtons?.initButtons(false)

        if(!isNewLayout5) {
            presenter.setAdapters(restartPlayButtons?.presenter, otherButtons?.presenter)
        }
    }

    /**
     * Releases the child views. Fields that the base class binds, such as titleView and
     * subtitleView, are left as they are.
     */
    override fun unbindViews() {
        layout = null
        purchaseButton = null
        expirationText = null
        genreText = null
        recordingStateText = null
        directorsActorsText = null
        actorsSpaceView = null
        synopsisText = null
        purchaseInfoText = null
        extraInfoView = null
        restartPlayButtons = null
        otherButtons = null
        futureImageHeader = null
        headerView = null
        tileImageView = null
        liveIndicator = null
    }

    /**
     * A focused card shows as selected, which its card view draws; binds start unfocused.
     */
    fun setFocused(focused: Boolean) {
        sourceView.isSelected = focused
    }

    /**
     * Only an expandable tile flips its state and runs the animated layout change. The negated
     * value always differs from the old one, so isExpandable is the real gate.
     */
    fun toggleExpanded() {
        val wasExpanded = this.expanded
        val newExpanded = !wasExpanded
        if(isExpandable && wasExpanded != newExpanded) {
            this.expanded = newExpanded
            applyExpandedState(true)
        }
        // Needs sourceView to be a CardTileView. Otherwise the cast throws.
        stateListener?.onExpandChanged(sourceView as CardTileView, this.expanded)
    }

    /**
     * Hides the live indicator before the constraints change. updateVisibility, called at the end,
     * shows it again when isLive is true.
     */
    fun applyExpandedState(animate: Boolean) {
        val constraints = if(this.expanded) expandedConstraints else collapsedConstraints

        liveIndicator?.visibility = View.INVISIBLE

        // Only expanding with animate plays a transition. Collapsing, or applying without
        // animation, snaps straight to the new constraints.
        if(this.expanded && animate) {
            val transitionSet = TransitionSet()
            val fadeOut = Fade(Fade.OUT)
            val imageTransition = ChangeBounds()
            imageTransition.addTarget(ViewIds.tile_image)
            imageTransition.addTarget(ViewIds.tile_progress)
            val fadeIn = Fade(Fade.IN)
            // The steps run one after another: fade out, then the bounds change on the image and
            // progress views, then fade in.
            transitionSet.ordering = TransitionSet.ORDERING_SEQUENTIAL

            transitionSet.addTransition(fadeOut)
            transitionSet.addTransition(imageTransition)
            transitionSet.addTransition(fadeIn)

            // A target added to the set is passed on to each child transition, so the fades act
            // only on the other-buttons bar.
            transitionSet.addTarget(ViewIds.tile_buttons_others)
            // Must be called before applyTo so that the transition records the layout as it was
            // before the change.
            TransitionManager.beginDelayedTransition(sourceView as CardTileView, transitionSet)
        }

        layout?.let { constraints.applyTo(it) }

        updateVisibility()
    }

    /**
     * Example: an expandable, collapsed, scheduled tile shows the future-image header and keeps
     * title, extra info and subtitle to one ellipsized line. It hides synopsis, genre, recording
     * state, purchase button, expiration, cast and the other buttons. An expanded tile shows each
     * of those views only if its text is not empty.
     */
    fun updateVisibility() {
        // Only expandable tiles can be shown collapsed
        val collapsed = (!this.expanded && isExpandable)

        futureImageHeader?.visibility = if(collapsed && isScheduled) View.VISIBLE else View.GONE
        titleView?.ellipsize = if(collapsed) TextUtils.TruncateAt.END else null
        titleView?.maxLines = if(collapsed) 1 else Integer.MAX_VALUE
        extraInfoView?.ellipsize = if(collapsed) TextUtils.TruncateAt.END else null
        extraInfoView?.maxLines = if(collapsed) 1 else Integer.MAX_VALUE
        // The extra-info line is always visible while collapsed. When expanded, it is hidden if
        // descriptionBuilder is null or empty.
        extraInfoView?.visibility = if(!collapsed && descriptionBuilder?.isNotEmpty() != true) View.GONE else View.VISIBLE
        subtitleView?.ellipsize = if(collapsed) TextUtils.TruncateAt.END else null
        subtitleView?.maxLines = if(collapsed) 1 else Integer.MAX_VALUE
        // The subtitle depends only on the layout flag, not on whether the tile is collapsed.
        subtitleView?.visibility = if(AppConfig.get(context).isNewLayout) View.VISIBLE else View.GONE
        actorsBuilderVisibility(collapsed)

        synopsisText?.visibility = if(!collapsed && synopsisText?.text?.isNotEmpty() == true) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE, so the indicator's space stays in the layout whether or not
        // the program is live.
        liveIndicator?.visibility = if(isLive) View.VISIBLE else View.INVISIBLE

        genreText?.visibility = if(!collapsed && genreText?.text?.isNotEmpty() == true) View.VISIBLE else View.GONE
        recordingStateText?.visibility = if(!collapsed && recordingStateText?.text?.isNotEmpty() == true) View.VISIBLE else View.GONE
        purchaseButton?.visibility = if(!collapsed && purchaseButton?.text?.isNotEmpty() == true) View.VISIBLE else View.GONE
        expirationText?.visibility = if(!collapsed && expirationText?.text?.isNotEmpty() == true) View.VISIBLE else View.GONE
        // TextUtils.isEmpty treats null as empty, so a purchasable location, which has a null
        // builder, hides the spacer too.
        actorsSpaceView?.visibility = if(!collapsed && !TextUtils.isEmpty(directorsActorsBuilder)) View.VISIBLE else View.GONE
        otherButtons?.visibility = if(collapsed) View.GONE else View.VISIBLE
    }

    private fun actorsBuilderVisibility(collapsed: Boolean) {
        directorsActorsText?.visibility = if (!collapsed && directorsActorsBuilder?.isNotEmpty() == true) View.VISIBLE else View.GONE
    }

    /**
     * Reads percentComplete as a state code. For example, -1 gives the past color; 0 sets isLive
     * and gives the live color; 1 sets isScheduled and gives the future color; any other value
     * also gives the future color.
     */
    override fun updateProgress(startDate: Long, endDate: Long, currentTime: Long, percentComplete: Int, durationInSeconds: Long) {
        super.updateProgress(startDate, endDate, currentTime, percentComplete, durationInSeconds)
        isLive = percentComplete == 0
        isScheduled = percentComplete == 1

        val cardBackgroundColor = when(percentComplete) {
            -1 -> pastColor
            0 -> liveColor
            else -> futureColor
        }

        (sourceView as CardView).setCardBackgroundColor(cardBackgroundColor)

        updateVisibility()
    }


    /**
     * Fills genre, cast, synopsis, expiration and recording-state texts, then calls
     * updateVisibility. That call can hide again views that this method made visible, for example
     * when the tile is collapsed.
     */
    override fun showProgramDetails(age: Int, title: String?, episodeTitle: String?, year: String?, country: String?, directorsCast: List<String>?, actorsCast: List<String>?, descriptionComplete: String?, descriptionShort: String?,
                                    encoded: PlaybackUrl?, available: FeedItemLocationAll?, recorded: FeedItemLocationAll?, scheduled: FeedItemLocationAll?, scheduledLocations: List<Location>?, requiresParentalControl: Boolean) {
        val context = sourceView.context

        genreText?.let {
            // The first three detail fields are passed as null, so the line is built only from
            // age, availability, scheduled locations and the device language code.
            val builder = FeedItemFormatter.buildDetailsText(context, null,null,null, age, available, scheduledLocations, true, context.getString(StringResources.base_language_iso639_1))
            it.setText(builder, TextView.BufferType.SPANNABLE)
            it.visibility = if (builder.isEmpty()) View.GONE else View.VISIBLE
        }

        directorsActorsText?.let { view  ->
            directorsActorsBuilder = if(available?.isPurchasable()==true) null else FeedItemFormatter.buildCastLine(context, directorsCast, actorsCast)
            view.text = directorsActorsBuilder
        }

        synopsisText?.text = descriptionShort

        // The fourth argument tells the builder whether this tile has no recording-state view.
        val expireOrAvailabilityText = PriceSpans.spanBuilder.buildRecordingStatus(context, available, recorded, recordingStateText == null, scheduled)

        // Forced visible here. updateVisibility at the end hides it again if the text is empty or
        // the tile is collapsed.
        expirationText?.visibility = View.VISIBLE
        expirationText?.setText(expireOrAvailabilityText, TextView.BufferType.SPANNABLE)

        recordingStateText?.let { textView ->
            val text = if (recorded != null && FeedItemFormatter.isAvailableNow(available) && !isRecordingFailed(recorded)) {
                this.context.getString(StringResources.s_location_type_recording_now)
            }
            else if (scheduled != null && FeedItemFormatter.isNotYetAvailable(available)) {
                when {
                    isRecordingFailed(scheduled) -> this.context.getString(StringResources.s_location_type_recording_failed)
                    else -> this.context.getString(StringResources.s_location_type_scheduled_recording)
                }
            } else {
                null
            }
            textView.text = text
        }

        updateVisibility()
    }


    /**
     * Fills purchase info and controls in the new layout, then the purchase button in either
     * layout. A feed item counts as purchased when any purchase location has feedItemId "svod".
     * With no license and not purchased, the button is enabled and shows the price summary. With a
     * license and not purchased, it is disabled and shows the license info. When purchased, it is
     * disabled and shows the price summary.
     */
    override fun showDetails(feedItem: FeedItem?, additionalPriceOptions: Map<String, List<ProgramCardView.PriceOptions>>, purchaseLocations: List<Location>, licenseInfo: Pair<Location, LicenseTimeLeftSource>?) {
        if(AppConfig.get(context).isNewLayout) {
            if(AuthoritiesManager.isRestricted(feedItem)) {
                purchaseInfoText?.let { view ->
                    val locationPurchased = (purchaseLocations.any { it.feedItemId == "svod" })
                    val text = when {
                        (licenseInfo == null && !locationPurchased) -> {
                            purchaseButton?.isEnabled = true
                            PriceSpans.spanBuilder.buildPriceOptionsSummary(context, additionalPriceOptions, context.getString(StringResources.join_separator))
                        }
                        else -> {
                            purchaseButton?.isEnabled = false
                            if (licenseInfo != null && !locationPurchased) {
                                PriceSpans.spanBuilder.buildLicenseInfo(context, licenseInfo, true)
                            }
                            else {
                                PriceSpans.spanBuilder.buildPriceOptionsSummary(context, additionalPriceOptions, context.getString(StringResources.join_separator))
                            }
                        }
                    }

                    view.visibility = if(text.isEmpty()) View.GONE else View.VISIBLE
                    view.setText(text, TextView.BufferType.SPANNABLE)
                }

                // Restricted items that are not licensed and not purchased get the playback
                // controls row. All other items get the recording row.
                val locationPurchased = (purchaseLocations.any { it.feedItemId == "svod" })
                when {
                    (licenseInfo == null && !locationPurchased) -> {
                        tileActions?.let { it.setControlsRow(it.controlsRow) }
                    }
                    else -> {
                        tileActions?.let { it.setRecordingRow(it.controlsRow) }
                    }
                }
            } else {
                // Items that are not restricted always get the recording row and no purchase info.
                tileActions?.let { it.setRecordingRow(it.controlsRow) }
                purchaseInfoText?.visibility = View.GONE
            }

            tileActions?.refreshProgress()
        }

        if(AuthoritiesManager.isRestricted(feedItem)) {
            purchaseButton?.let { view ->
                val locationPurchased = (purchaseLocations.any { it.feedItemId == "svod" })
                val text = when {
                    (licenseInfo == null && !locationPurchased) -> {
                        view.isEnabled = true
                        PriceSpans.spanBuilder.buildPriceOptionsSummary(sourceView.context, additionalPriceOptions, null)
                    }
                    else -> {
                        view.isEnabled = false
                        if (licenseInfo != null && !locationPurchased) {
                            PriceSpans.spanBuilder.buildLicenseInfo(sourceView.context, licenseInfo, false)
                        }
                        else {
                            PriceSpans.spanBuilder.buildPriceOptionsSummary(sourceView.context, additionalPriceOptions, null)
                        }
                    }
                }

                view.visibility = if(text.isEmpty()) View.GONE else View.VISIBLE
                view.setText(text, TextView.BufferType.SPANNABLE)

                // A new listener is set on each call, carrying the current purchase locations and
                // feed item.
                view.setOnClickListener(PurchaseLocationsClickListener(purchaseLocations, this, feedItem))
            }
        }
        else {
            purchaseButton?.visibility = View.GONE
        }

        updateVisibility()
    }


    /**
     * Connects both button bars to their presenters when the view is attached.
     */
    override fun onViewAttached() {
        restartPlayButtons?.attachToPresenter()
        otherButtons?.attachToPresenter()
    }

    /**
     * Stores the primary and secondary texts and builds the extra-info description for the
     * location. The text is posted to the UI thread through TileTextUpdater, while
     * updateVisibility runs right away using the descriptionBuilder already stored.
     */
    override fun bindLocation(programDetails: Boolean, nextJob: Date?, channelNames: String?, primaryFields: String?, secondaryFields: String?, definition: String?, scheduledEvent: FeedItemLocationAll?) {
        primaryText = primaryFields
        secondaryText = secondaryFields

        val context = sourceView.context

        val joinSeparator = context.getString(StringResources.join_separator)
        val format2 = StringResources.day_format
        val dayTimeFormat = StringResources.s_day_time_format

        // Known location kinds use their own start date, all others the scheduled event's start date
        val movie_d: Date?
        val locationType = scheduledEvent?.getKind()
        // A null event or an empty kind leaves locationType null or empty, so the date comes from
        // _scheduledEventStartDate. For a null event that date is null, and the description
        // becomes an empty string.
        if (scheduledEvent == null || locationType.isNullOrEmpty() || locationType !in setOf("app", "est", "svod", "tvod", "scheduledevent") ) {
            movie_d = scheduledEvent?._scheduledEventStartDate
        } else {
            movie_d = scheduledEvent.startDate
            scheduledEvent.matchingScheduledRecordings?.getOrNull(0)
        }

        // The secondary text is dropped when it equals the primary text, so the same text is not
        // shown twice.
        val secondary = if (primaryFields == secondaryFields) null else secondaryFields

        // Example: kind "svod" joins definition and secondary, and descriptionBuilder stays null.
        // Kind "scheduledevent" formats the start date as a day label plus a short time, and
        // descriptionBuilder joins definition and secondary. Kind "unknown" gives null for both.
        val description = when (locationType) {
            "unknown" -> {
                null
            }
            "est", "svod", "tvod" -> {
                FeedItemFormatter.joinNonEmpty(joinSeparator, definition, secondary)
            }
            else -> {
                if (movie_d == null) "" else context.getString(dayTimeFormat, FeedItemFormatter.formatDateLabel(context, movie_d, format2), (DateFormat.getTimeInstance(DateFormat.SHORT) as SimpleDateFormat).format(movie_d))
            }
        }

        descriptionBuilder = when (locationType) {
            "unknown", "est", "svod", "tvod" -> null
            else -> FeedItemFormatter.joinNonEmpty(joinSeparator, definition, secondary)
        }

        activity?.runOnUiThread(TileTextUpdater(this, description, primaryFields))
        updateVisibility()
    }


    /**
     * The more-info button toggles expansion in the same way as a header tap does in the old
     * layout.
     */
    override fun onMoreInfoClicked() {
        toggleExpanded()
    }

    override fun onClick(v: View) {
    }
}
