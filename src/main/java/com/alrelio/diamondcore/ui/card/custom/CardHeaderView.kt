/*
 * Builds the header of a content card: a foreground and a background image loaded through the
 * shared Glide request manager from ImageUrlProvider, a title area sized by measuring text, and an
 * inflated info panel holding detail texts and a buttons bar. onFinishInflate resolves the child
 * views. The infoLayoutResId setter then inflates the info panel into infoContainer and resolves
 * its views, which bindDetailTexts and setBroadcastTime need. The cardType setter picks a layout
 * mode, sizes the foreground image and loads it. Results of setImagePath come back to this view as
 * a RequestListener, and a result can flip the layout mode by the image's aspect ratio. seriesId
 * and bindProgramInfo read cached MetadataProgram data and pass it to bindDetailTexts.
 */
package com.alrelio.diamondcore.ui.card.custom

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import bitmaps.BitmapRunnable
import app.card.PriceSpans
import app.card.ShowLocationsAction
import app.cardview.CardHeaderImageLoader
import app.feed2.Channel
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.base.data.model.Location
import com.alrelio.diamondcore.base.data.model.MetadataProgram
import com.alrelio.diamondcore.base.data.model.PlaybackUrl
import com.alrelio.diamondcore.ui.card.ButtonsBarView
import com.alrelio.diamondcore.ui.common.ChannelLogoView
import drawable.ImageClickListener
import features.SubscriptionFeatures
import tile.TileData
import app.feed.ui.FeedItemFormatter
import app.fragment.ActionRunnable
import app.fragment.DispatchRunnable
import data.image.ImageUrlProvider
import app.authority.ParentalControl
import app.presenter.Refreshable
import app.programcard.ProgramCardPresenter
import app.programdetails.CardSeriesPresenter
import app.resources4.R
import app.resources4.Integers
import app.resources4.LayoutIds
import app.resources4.StringResources
import app.resources4.StyleIds
import app.resources4.ViewIds
import java.text.DateFormat
import java.text.SimpleDateFormat

/**
 * Implements RequestListener so the requests submitted by setImagePath report their results back
 * to this view.
 */
class CardHeaderView : ConstraintLayout, RequestListener<Drawable> {
    /**
     * The view fields stay null until onFinishInflate has run, so every use goes through a safe
     * call.
     */
    private var backgroundImageView: ImageView? = null
    var foregroundImageView: ImageView? = null
    private var mainEpisodeButtonsBar: ButtonsBarView? = null
    private var mainEpisodeTitle: TextView? = null
    private var purchaseInfoButton: Button? = null
    private var channelLogo: ChannelLogoView? = null
    private var titleArea: View? = null

    /**
     * Used only as the fallback id for the foreground image URL when seriesId is null.
     */
    var feedItem: FeedItem? = null

    /**
     * Holds one of the CARD_MODE_* constants. The cardType setter assigns it, onResourceReady may
     * flip it, and the width switch and getForegroundHeightPx read it.
     */
    private var cardLayoutMode: Int = 0

    /**
     * Only the (Context, AttributeSet) constructor is declared, so the view is built by layout
     * inflation.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Keeps the last submitted request so the next setImagePath can clear it before a new one
     * starts.
     */
    private var imageTarget: FutureTarget<Drawable>? = null
    /**
     * Written by the default updateTitleAreaLayout with the text it measured.
     */
    var title: String? = null
    /**
     * A pixel size passed to measureTitleHeight. While it is 0, the measured text gets size 0.
     */
    var titleSizeExpanded: Float = 0f

    /**
     * Loads imagePath through Glide with this view as the listener. If the background view is not
     * laid out yet, the work is handed to a DispatchRunnable posted on that view.
     */
    fun setImagePath(imagePath: String?) {
        // Without a background view nothing is requested at all.
        val localBackgroundImageView = backgroundImageView ?: return

        val localForegroundImageView = foregroundImageView

        // Until layout has happened, the view widths are not reliable for choosing the override
        // size.
        if (ViewCompat.isLaidOut(localBackgroundImageView)) {
            // Clears the earlier request so its result no longer reaches onResourceReady or
            // onLoadFailed after the new one starts.
            imageTarget?.let { ImageUrlProvider.companion.getInstance().requestManager.clear(it) }
            // The override width is the first positive value among the foreground width, the
            // background width and imageWidthPx. For example, if the foreground is 0 wide and the
            // background is 720, the width is 720. The height argument is 0.
            imageTarget = ImageUrlProvider.companion
                    .getInstance()
                    .requestManager
                    .load(imagePath)
                    .override(
                            if (localForegroundImageView != null && localForegroundImageView.width > 0)
                                localForegroundImageView.width
                            else if (localBackgroundImageView.width > 0)
                                localBackgroundImageView.width
                            else
                                imageWidthPx,
                            0)
                    .fitCenter()
                    .listener(this)
                    .submit()
        } else {
            localBackgroundImageView.post(DispatchRunnable(this, imagePath, 13))
        }
    }

    /**
     * Only the exact string "vod" selects the full VOD mode; any other value selects the default
     * mode. Assigning it resets cardLayoutMode, which overrides any flip that onResourceReady made
     * earlier. It also resizes, shows and wires up the foreground image.
     */
    var cardType: String = "default"
        set(value) {
            field = value
            if ("vod" == value) {
                cardLayoutMode = CARD_MODE_VOD_FULL
                foregroundImageView?.scaleType = ImageView.ScaleType.FIT_XY
            } else {
                cardLayoutMode = CARD_MODE_DEFAULT
                foregroundImageView?.scaleType = ImageView.ScaleType.CENTER_CROP
            }
            // Right after the assignment above, only the VOD_FULL or DEFAULT branch can match
            // here.
            foregroundImageView?.layoutParams?.run {
                width = when (cardLayoutMode) {
                    CARD_MODE_VOD_COLLAPSED
                    -> resources.getDimensionPixelSize(R.dimen.card_vod_image_foreground_width_collapsed)
                    CARD_MODE_VOD_FULL
                    -> resources.getDimensionPixelSize(R.dimen.card_vod_image_foreground_width)
                    CARD_MODE_DEFAULT
                    -> resources.getDimensionPixelSize(R.dimen.card_program_image_foreground_width)
                    else
                    -> 0
                }
            }

            foregroundImageView?.layoutParams?.run {
                // Height comes from the same mode through the companion helper, so width and
                // height always follow one mode.
                height = getForegroundHeightPx(this@CardHeaderView)
            }

            foregroundImageView?.visibility = View.VISIBLE

            // The URL key is seriesId, falling back to the feed item id, so seriesId should be set
            // before cardType. When no URL comes back, no click listener is installed.
            ImageUrlProvider.companion
                    .getInstance()
                    .getImageUrl(
                            seriesId ?: feedItem?.id,
                            imageWidthPx,
                            imageHeightPx,
                            false)
                    ?.let { imagePath ->
                        foregroundImageView
                                ?.setOnClickListener(ImageClickListener(this@CardHeaderView, imagePath, 1))
                    }

            // Binds the main episode buttons bar each time the card type changes.
            mainEpisodeButtonsBar?.attachToPresenter()

            // The foreground image takes this header's own transitionName.
            foregroundImageView?.let { view ->
                ViewCompat.setTransitionName(view, transitionName)

                // Loads transitionImageUrl at once only when the image view has a settled size.
                // Otherwise a CardHeaderImageLoader is registered for the next layout change, so
                // transitionImageUrl must be set before cardType.
                if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                    ImageUrlProvider.companion
                            .getInstance()
                            .requestManager
                            .load(transitionImageUrl)
                            .override(
                                    foregroundImageView?.width ?: 0,
                                    0)
                            .into(foregroundImageView!!)
                } else {
                    view.addOnLayoutChangeListener(CardHeaderImageLoader(this))
                }
            }
        }

    /**
     * Setting this fills the detail texts from cached metadata. If nothing is cached for the
     * value, the texts are left unchanged. The value also decides which buttons bar id
     * infoLayoutResId looks up.
     */
    var seriesId: String? = null
        set(value) {
            field = value
            MetadataProgram
                    .getCached(value)
                    ?.let { metadata ->
                        val shortSynopsis = metadata.getShortSynopsis()
                        // Prefers the "Full" translation, then "Medium". When the short synopsis
                        // equals it, the tag line gets null so the same text is not shown twice.
                        val synopsis: String? = MetadataProgram
                                .findTranslation(
                                        metadata.synopses,
                                        arrayOf("Full", "Medium"),
                                        true)
                        // Without a location, this passes no availability, broadcast time or
                        // locations, a numeric value of 0 and false for isMainEpisode.
                        bindDetailTexts(
                                metadata.getEpisodeLabel(),
                                null, // availabilityText
                                null, // broadcastTime
                                0, // numericValue
                                metadata.getCategoryName(),
                                metadata.getFirstGenre(),
                                metadata.releaseDate,
                                metadata.country,
                                metadata.getCreditNames("Director", 2),
                                metadata.getCreditNames("Actor", 5),
                                if (shortSynopsis == synopsis)
                                    null
                                else
                                    shortSynopsis,
                                synopsis,
                                metadata.trailerUrl,
                                null, // primaryLocation
                                null, // secondaryLocation
                                null, // multiversionLocations
                                false)
                    }
        }

    /**
     * Formats the details and cast lines through FeedItemFormatter, then hides each text view
     * whose text is empty. The text views exist only after infoLayoutResId has been set; before
     * that only the formatting runs.
     */
    fun bindDetailTexts(
            mainTitle: String?,
            availabilityText: CharSequence?,
            broadcastTime: String?,
            numericValue: Int,
            categoryName: String?,
            genre: String?,
            releaseDate: String?,
            country: String?,
            directors: List<String?>?,
            actors: List<String?>?,
            tagLine: String?,
            synopsis: String?,
            trailerUrl: PlaybackUrl?,
            primaryLocation: FeedItemLocationAll?,
            secondaryLocation: FeedItemLocationAll?,
            multiversionLocations: List<Location>?,
            isMainEpisode: Boolean) {
        // The base language code is passed along with genre, date, country, the numeric value and
        // the locations.
        val detailsText = FeedItemFormatter.buildDetailsText(
                context,
                genre,
                releaseDate,
                country,
                numericValue,
                primaryLocation,
                multiversionLocations,
                isMainEpisode,
                context.getString(StringResources.base_language_iso639_1))
        infoCategoryText?.let { infoCategoryText ->
            infoCategoryText.setText(detailsText, TextView.BufferType.SPANNABLE)
            // An empty details line hides the view instead of leaving a blank row.
            infoCategoryText.visibility = if (detailsText.isEmpty()) View.GONE else View.VISIBLE
        }

        val castText = FeedItemFormatter.buildCastLine(context, directors, actors)
        directorsActorsText?.let { directorsActorsText ->
            directorsActorsText.setText(castText, TextView.BufferType.SPANNABLE)
            directorsActorsText.visibility = if (castText.isEmpty()) View.GONE else View.VISIBLE
        }

        tagLineText?.let { tagLineText ->
            tagLineText.text = tagLine
            // Null or whitespace-only text hides the view; for example "  " gives GONE.
            tagLineText.visibility = if (tagLine?.isBlank() == false) View.VISIBLE else View.GONE
        }

        synopsisText?.let { synopsisText ->
            synopsisText.text = synopsis
            synopsisText.visibility = if (synopsis?.isBlank() == false) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only null hides the view. An empty string still shows it, with no text.
     */
    private fun setBroadcastTime(broadcastTime: String?) {
        broadcastTimeText?.visibility = if (broadcastTime != null) View.VISIBLE else View.GONE
        broadcastTimeText?.text = broadcastTime
    }

    /**
     * Null and empty both hide the view.
     */
    private fun setExpirationOrAvailabilityTime(time: CharSequence?) {
        expirationOrAvailabilityText?.apply {
            visibility = if (time.isNullOrEmpty()) View.GONE else View.VISIBLE
            setText(time, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * Read-only access to the main episode buttons bar, which is private.
     */
    val mainEpisodeButtonsBarView: ButtonsBarView?
        get() = mainEpisodeButtonsBar

    /**
     * A null channel hides the logo, and null is still passed on to the logo view.
     */
    fun setChannel(channel: Channel?) {
        channelLogo?.visibility = if (channel == null) View.GONE else View.VISIBLE
        channelLogo?.setChannel(channel)
    }

    /**
     * Resolves the child views once they exist. infoContainer must be found here before
     * infoLayoutResId is assigned, or the info panel is never added.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        backgroundImageView = findViewById(ViewIds.card_image_background)
        foregroundImageView = findViewById(ViewIds.card_image_foreground)
        mainEpisodeTitle = findViewById(ViewIds.card_main_episode_title)
        purchaseInfoButton = findViewById(ViewIds.purchase_info)
        channelLogo = findViewById(ViewIds.card_channel_logo)
        titleArea = findViewById(ViewIds.card_title_area)
        mainEpisodeButtonsBar = findViewById(ViewIds.card_main_episode_buttons)
        infoContainer = findViewById(ViewIds.info_container_view)
    }

    /**
     * Integer resources choose the size: portrait 2:3 for "vod", landscape 16:9 for any other
     * type. Both imageWidthPx and imageHeightPx feed the URL lookup and the fallback override
     * width.
     */
    val imageWidthPx: Int
        get() = if ("vod" == cardType)
            resources.getInteger(Integers.card_image_portrait_2_3_width_px)
        else
            resources.getInteger(Integers.card_image_landscape_16_9_width_px)

    val imageHeightPx: Int
        get() = if ("vod" == cardType)
            resources.getInteger(Integers.card_image_portrait_2_3_height_px)
        else
            resources.getInteger(Integers.card_image_landscape_16_9_height_px)

    /**
     * A replaceable function. The default measures the text at titleSizeExpanded for the given
     * width, stores it as title, and sets the title area's height to the result.
     */
    var updateTitleAreaLayout: (String, Int) -> Unit = { text: String, width: Int ->
        val textHeight = measureTitleHeight(context, text, titleSizeExpanded, width)
        title = text
        titleArea?.layoutParams?.height = textHeight
        titleArea?.requestLayout()
    }

    /**
     * Measures a throwaway TextView styled as the expanded title, limited to 3 ellipsized lines,
     * with an exact width and an unspecified height. It returns the measured height, or 0 when
     * context is null. The pixel size is applied after the style, so it replaces the style's text
     * size.
     */
    fun measureTitleHeight(context: Context?, text: String?, size: Float, width: Int): Int =
            context?.let {
                TextView(it)
                        .apply {
                            setText(text)
                            // The single-argument setTextAppearance exists only from API 23; older
                            // versions need the Context overload.
                            if (Build.VERSION.SDK_INT >= 23) {
                                setTextAppearance(StyleIds.CardToolbarTitle_Expanded)
                            } else {
                                setTextAppearance(it, StyleIds.CardToolbarTitle_Expanded)
                            }
                            // titleSizeExpanded is in pixels
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
                            isSingleLine = false
                            ellipsize = TextUtils.TruncateAt.END
                            maxLines = 3
                            measure(
                                    View.MeasureSpec.makeMeasureSpec(
                                            width,
                                            View.MeasureSpec.EXACTLY),
                                    View.MeasureSpec.makeMeasureSpec(
                                            0,
                                            View.MeasureSpec.UNSPECIFIED))
                        }
            }?.measuredHeight
                    ?: 0

    /**
     * Acts only when the context is a FragmentActivity. With a result handler, a
     * ShowLocationsAction is passed to ParentalControl.guardWithPin with an empty TileData.
     * Without one, a short toast is shown instead.
     */
    fun showPlaybackOptions(locations: List<Location>, transitionName: String?, flavour: String?, followMainEpisode: Boolean) {
        (context as? FragmentActivity)?.let { activity ->
            val resultHandler = SubscriptionFeatures.resultHandler
            if (resultHandler != null) {
                ParentalControl.INSTANCE
                        .guardWithPin(
                                activity,
                                TileData(),
                                ShowLocationsAction(
                                        resultHandler,
                                        activity,
                                        locations,
                                        transitionName,
                                        null,
                                        flavour,
                                        followMainEpisode))
            } else {
                Toast.makeText(
                        activity,
                        "Unsupported feature",
                        Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Posts setImagePath to the foreground view's queue when that view exists but is not laid out
     * yet. Otherwise it calls it now, and setImagePath then runs its own layout check on the
     * background view.
     */
    fun setImagePathDeferred(imagePath: String?) {
        val localForegroundImageView = foregroundImageView

        if (localForegroundImageView != null && !ViewCompat.isLaidOut(localForegroundImageView)) {
            localForegroundImageView.post { setImagePath(imagePath) }
        } else {
            setImagePath(imagePath)
        }
    }

    /**
     * Links the presenter to the info buttons bar's presenter. infoLayoutResId must be set first,
     * or null is passed. Any other Refreshable is only stored.
     */
    var cardPresenter: Refreshable? = null
        set(presenter) {
            field = presenter

            (presenter as? CardSeriesPresenter)
                    ?.let { presenter ->
                        presenter.addSeason(infoButtonsBar?.presenter)
                    }
            (presenter as? ProgramCardPresenter)
                    ?.let { presenter ->
                        presenter.listing = infoButtonsBar?.presenter
                        // Runs after listing is assigned, so the main listener sees the new
                        // listing.
                        presenter.notifyMainListener()
                    }
        }

    /**
     * The default value is never inflated; only an assignment inflates a layout. Each assignment
     * adds another inflated view and points every info field at that view's children.
     */
    var infoLayoutResId: Int = LayoutIds.card_single_info
        set(value) {
            field = value
            // Inflating with attachToRoot false and then calling addView gives the view layout
            // params from infoContainer. If infoContainer is null, the fields are still resolved
            // but the view is never shown.
            LayoutInflater
                    .from(context)
                    .inflate(value, infoContainer, false)
                    .let { view ->
                        infoContainer?.addView(view)
                        // A non-empty seriesId selects the series buttons bar id, so seriesId must
                        // be set before this.
                        infoButtonsBar = view.findViewById(
                                if (seriesId?.isNotEmpty() == true)
                                    ViewIds.info_series_buttons_bar
                                else
                                    ViewIds.info_single_buttons_bar)
                        directorsActorsText = view.findViewById(ViewIds.info_directors_actors)
                        tagLineText = view.findViewById(ViewIds.info_tag_line)
                        infoCategoryText = view.findViewById(ViewIds.info_category_genre_date_country_parental_guidance)
                        synopsisText = view.findViewById(ViewIds.info_synopsis)
                        broadcastTimeText = view.findViewById(ViewIds.info_broadcast_time)
                        expirationOrAvailabilityText = view.findViewById(ViewIds.info_expiration_or_availability)
                        // Binds the new bar once its view exists.
                        infoButtonsBar?.attachToPresenter()
                    }
        }

    /**
     * Read by the cardType setter when it loads the foreground image.
     */
    var transitionImageUrl: String? = null

    /**
     * The info panel views are resolved by the infoLayoutResId setter and stay null until then.
     */
    private var broadcastTimeText: TextView? = null
    private var expirationOrAvailabilityText: TextView? = null
    private var directorsActorsText: TextView? = null
    private var infoCategoryText: TextView? = null
    private var infoButtonsBar: ButtonsBarView? = null
    private var infoContainer: RelativeLayout? = null
    private var synopsisText: TextView? = null
    private var tagLineText: TextView? = null

    /**
     * Hides the foreground on the UI thread, which only happens when the context is an Activity.
     * Returning true tells Glide the failure is handled, so the target is not notified.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        (context as? Activity)?.runOnUiThread {
            foregroundImageView?.visibility = View.GONE
        }

        return true
    }

    /**
     * Converts the drawable to a bitmap and checks its orientation against the current mode. In
     * the default mode a taller-than-wide image switches to VOD_COLLAPSED; for example, 400×600
     * flips. In any other mode a wider-than-tall image switches back to default. A square image
     * never flips.
     */
    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        var loaded = false
        resource?.toBitmap()?.let { image ->
            if (foregroundImageView != null &&
                    image.height > 0) {
                // Skipped when the foreground view is missing or the bitmap height is 0.
                if (if (cardLayoutMode == CARD_MODE_DEFAULT)
                            image.height > image.width
                        else
                            image.width > image.height) {
                    cardLayoutMode = if (cardLayoutMode == CARD_MODE_DEFAULT)
                        CARD_MODE_VOD_COLLAPSED
                    else
                        CARD_MODE_DEFAULT

                    (context as? Activity)
                            ?.runOnUiThread(
                                    ActionRunnable(foregroundImageView!!, this, 9))
                }
            }

            (context as? Activity)
                    ?.runOnUiThread(
                            BitmapRunnable(image, foregroundImageView, backgroundImageView, 4))
            loaded = true
        }
        // True only when a bitmap was produced, which tells Glide the result is consumed. A null
        // resource returns false.
        return loaded
    }

    companion object {
        const val INITIAL_FLAG: Int = 0

        /**
         * CARD_MODE_DEFAULT, CARD_MODE_VOD_COLLAPSED and CARD_MODE_VOD_FULL are the values
         * cardLayoutMode can take.
         */
        private const val CARD_MODE_DEFAULT: Int = 0
        private const val CARD_MODE_VOD_COLLAPSED: Int = 1
        private const val CARD_MODE_VOD_FULL: Int = 2

        /**
         * Lets callers hide the private purchase button.
         */
        fun hidePurchaseButton(view: CardHeaderView) {
            view.purchaseInfoButton?.visibility = View.GONE
        }

        /**
         * Each mode maps to its own dimension resource; an unknown mode yields 0.
         */
        fun getForegroundHeightPx(view: CardHeaderView): Int =
                when (view.cardLayoutMode) {
                    CARD_MODE_VOD_COLLAPSED -> view.resources.getDimensionPixelSize(R.dimen.card_vod_image_foreground_height_collapsed)
                    CARD_MODE_VOD_FULL -> view.resources.getDimensionPixelSize(R.dimen.card_vod_image_foreground_height)
                    CARD_MODE_DEFAULT -> view.resources.getDimensionPixelSize(R.dimen.card_program_image_foreground_height)
                    else -> 0
                }
    }

    /**
     * Returns early, leaving every text untouched, when no metadata is cached for metadataId.
     * Otherwise it derives the availability and broadcast texts from the primary location's kind,
     * then binds everything with isMainEpisode true.
     */
    fun bindProgramInfo(
            metadataId: String?,
            primaryLocation: FeedItemLocationAll?,
            secondaryLocation: FeedItemLocationAll?,
            multiversionLocations: List<Location>?) {
        val code = MetadataProgram
                .getCached(metadataId)
                ?: return

        // Both values are string resource ids, used later as the day label format and the combined
        // day-and-time format.
        val dayFormat = StringResources.day_format

        val dateFormat = StringResources.s_day_time_format

        // The listed kinds take the location's startDate. Every other kind, including "catchup",
        // "recording" and a null location, takes _scheduledEventStartDate.
        val eventStartDate = when (primaryLocation?.getKind()) {
            "app",
            "est",
            "svod",
            "tvod",
            "scheduledevent" -> {
                primaryLocation
                        ?.matchingScheduledRecordings
                        ?.getOrNull(0)
                primaryLocation?.startDate
            }
            else ->
                primaryLocation?._scheduledEventStartDate
        }

        val availabilityText =
                PriceSpans
                        .spanBuilder
                        .buildRecordingStatus(
                                context,
                                primaryLocation,
                                secondaryLocation,
                                false,
                                null)

        // Only "scheduledevent", "catchup" and "recording" get a broadcast time. It fills
        // dateFormat with the day label and the locale's short time. A missing start date gives
        // "", which setBroadcastTime still shows. Every other kind gives null, which hides the
        // view.
        val broadcastTime = when (primaryLocation?.getKind()) {
            "scheduledevent",
            "catchup",
            "recording" ->
                eventStartDate?.let { startDate ->
                    context?.getString(
                            dateFormat,
                            FeedItemFormatter.formatDateLabel(
                                    context,
                                    startDate,
                                    dayFormat),
                            (DateFormat.getTimeInstance(DateFormat.SHORT) as SimpleDateFormat).format(startDate))
                }
                        ?: ""
            else ->
                null
        }

        val shortSynopsis = code.getShortSynopsis()
        val synopsis: String? = MetadataProgram
                .findTranslation(
                        code.synopses,
                        arrayOf("Full", "Medium"),
                        true)

        // These two views are set directly, because bindDetailTexts does not write them.
        setBroadcastTime(broadcastTime)
        setExpirationOrAvailabilityTime(availabilityText)

        // The numeric value is the parent feed item's parentalAge, or 0 when any link in that
        // chain is null.
        bindDetailTexts(
                code.getEpisodeLabel(),
                availabilityText,
                broadcastTime,
                primaryLocation?.parentFeedItem?.parentalAge ?: 0,
                code.getCategoryName(),
                code.getFirstGenre(),
                code.releaseDate,
                code.country,
                code.getCreditNames("Director", 2),
                code.getCreditNames("Actor", 5),
                if (shortSynopsis == synopsis)
                    null
                else
                    shortSynopsis,
                synopsis,
                code.trailerUrl,
                primaryLocation,
                secondaryLocation,
                multiversionLocations,
                true)
    }
}
