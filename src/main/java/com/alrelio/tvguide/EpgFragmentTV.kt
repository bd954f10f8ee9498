/*
 * EpgFragmentTV runs a TV program guide for FeedItem programs. It loads one guide day of
 * schedules, and it reacts when a schedule is focused, clicked, played or long-clicked. For each
 * of these it loads metadata into a TileData on Dispatchers.IO with loadScheduleDetails, then goes
 * back to the main scope to fill the detail views, open a card or hub, start playback behind a PIN
 * check, or show a context menu. The companion functions take the fragment as their `context`
 * argument and call back into its resolveLocation, buildSubtitle, isPlayable and openHubChannel.
 * All work runs in `scope`, which onDestroy cancels. `selectJob` holds only the latest focus job,
 * so an older detail load cannot overwrite newer results.
 */
package com.alrelio.tvguide

import app.util.ViewHelpers
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.preference.PreferenceManager
import com.alrelio.diamondcore.R as CoreR
import com.alrelio.diamondcore.base.DiamondApplication
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.base.data.model.MetadataProgram
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import app.feed.ui.FeedItemFormatter
import app.feed.ui.HubConfig
import app.feed.ui.EndpointHubConfig
import app.feed.ui.KeyedCardConfig
import app.feed.ui.LocationBadges
import app.feed.ui.ProgramTiming
import app.feed.ui.RoundedBackgroundSpan
import com.alrelio.diamondcore.ui.card.tv.CardActivityTV
import com.alrelio.diamondcore.ui.common.RCUNumberView
import com.alrelio.diamondcore.ui.epg.tv.MoreInfoTileActivityTV2
import feeditem.findPlayableLocation
import util.toTileData
import guideentity.ChannelRow
import guideentity.ScheduledItem
import app.hub.StateRestorable
import data.image.ImageUrlProvider
import app.imaging.applyEffects
import app.feed.ui.EndpointCardConfig
import app.feed.ui.ConfigPlayer
import app.subscription2.AppUtils
import app.authority.ParentalControl
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.authority.AuthoritiesManager
import app.authority.ChannelsManager
import app.authority.FeedItemAction
import contextmenu.TileContextMenu
import app.metadata.GetMetadataCoroutine
import prefs.PrefStore
import programguide.GuideFragment
import app.auth.api.RegistrationManager
import app.dialogs.PlatformRightsManager
import tile.TileData

/**
 * A guide screen whose schedule type is FeedItem. The zone and locale it reports decide how a
 * guide day is cut into epoch times.
 */
class EpgFragmentTV : GuideFragment<FeedItem>() {

    /**
     * These helpers are static. Each one receives the fragment explicitly, so a caller can pass
     * the fragment captured in a coroutine.
     */
    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Builds the tile shown for a schedule. It starts from feedItem.toTileData(), copies
         * program and series metadata into it, and then, only while the fragment still has a
         * Context, adds the subtitle, channel and image URL. Callers run it on Dispatchers.IO and
         * read the returned tile on the main scope.
         */
        suspend fun loadScheduleDetails(
            context: EpgFragmentTV, feedItem: FeedItem
        ): TileData {
            val epgTile = feedItem.toTileData()
            val feedItemSubG = feedItem.seriesId
            // GetMetadataCoroutine is run as the block of coroutineScope, so it can suspend. As
            // read below, `first` holds the series (parent) metadata and `second` holds the
            // program metadata, and either may be null.
            val data = coroutineScope(GetMetadataCoroutine(feedItem.id, feedItemSubG))

            val metadata = data.second
            val parentMetadata = data.first
            // The title falls back from program to series. With no program metadata and a series
            // titled "News", the tile title is "News" and programTitle stays null.
            epgTile.title = metadata?.title ?: parentMetadata?.title
            epgTile.programTitle = metadata?.title
            epgTile.programImages = metadata?.images
            epgTile.seriesTitle = parentMetadata?.title
            epgTile.seriesImages = parentMetadata?.images
            epgTile.seriesGenre = parentMetadata?.getFirstGenre()
            epgTile.seriesCategory = parentMetadata?.getCategoryName()
            // Credits are fetched by role with a count argument: 2 for "Director" and 5 for
            // "Actor".
            epgTile.seriesCastDirectors = parentMetadata?.getCreditNames("Director", 2)
            epgTile.seriesCastActors = parentMetadata?.getCreditNames("Actor", 5)
            // The series synopsis is looked up among the parent's synopses with the keys "Full"
            // and "Medium" and the flag true. The result is null when there is no parent metadata.
            epgTile.seriesSynopsis = parentMetadata?.let {
                MetadataProgram.findTranslation(
                    it.synopses,
                    arrayOf("Full", "Medium"),
                    true,
                )
            }

            epgTile.seriesImages = parentMetadata?.images
            epgTile.seriesCategory = parentMetadata?.getCategoryName()
            epgTile.seriesGenre = parentMetadata?.getFirstGenre()
            // The program synopsis uses the same lookup on the program's own synopses. The detail
            // view prefers the series synopsis over this one.
            epgTile.programSynopsis = metadata?.let {
                MetadataProgram.findTranslation(
                    it.synopses,
                    arrayOf("Full", "Medium"),
                    true,
                )
            }
            epgTile.seriesSynopsis = parentMetadata?.let {
                MetadataProgram.findTranslation(
                    it.synopses,
                    arrayOf("Full", "Medium"),
                    true,
                )
            }

            // The fragment may already be detached; the text and image are then left unset.
            val fragmentContext: Context? = try {
                context.requireContext()
            } catch (e: Throwable) {
                null
            }

            fragmentContext?.let {
                val joinSeparator = it.getString(CoreR.string.join_separator)
                // Start, day and duration text come from the original location reference, not from
                // the resolved playable location.
                val location = epgTile.originalLocationRef
                val programTiming = ProgramTiming(
                    it,
                    location,
                    CoreR.string.day_format,
                    CoreR.string.s_day_time_format,
                    CoreR.string.s_starttime_duration_format,
                )

                // This chooses between the two subtitle layouts. The result is true for a
                // "program" whose parent has an id, or for any item with a seriesId. For example,
                // kind "program" with parent id "p1" gives true, while any other kind with no
                // seriesId gives false.
                val isAvailable = (
                        feedItem.kind == "program" &&
                                feedItem.parentItem()?.id != null) ||
                        (feedItem.seriesId != null)

                // The channel is taken from the playable asset of the item's first location,
                // whatever the result of isAvailable.
                epgTile.channel = FeedItemFormatter.getPlayableAsset(feedItem.firstLocation())

                if (isAvailable) {
                    var subtitleBase: CharSequence? = null
                    // The location-type label comes from the original location when it is not yet
                    // available or is playable now. Otherwise it comes from the resolved playable
                    // location, or from the original when none resolves.
                    subtitleBase = if (FeedItemFormatter.isNotYetAvailable(epgTile.originalLocationRef) || LocationBadges.isPlayableNow(epgTile.originalLocationRef)) {
                        context.buildSubtitle(epgTile.originalLocationRef)
                    } else context.buildSubtitle(context.resolveLocation(epgTile) ?: epgTile.originalLocationRef)

                    // Duration text for the suffix added further down. When it is null, no
                    // parenthesised part is appended.
                    val durationStr = programTiming.formatDuration(0, true)
                    // Only a positive parentalAge adds a badge. A missing parent or a missing age
                    // counts as 0 and gives no badge.
                    val rating = epgTile.originalLocationRef?.parentFeedItem?.parentalAge ?: 0
                    if (rating > 0) {
                        // An age of 12 gives the text "-12", with one rounded-background span over
                        // the whole text.
                        val ratingSpan = SpannableString(String.format("-%d", rating))
                        ratingSpan.setSpan(
                            RoundedBackgroundSpan(context.requireContext(), CoreR.style.ParentalGuidanceRoundedStyle),
                            0, ratingSpan.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The available layout passes, in this order: label, series category,
                        // timing description, rating badge, series title. The separator comes from
                        // the join_separator string resource.
                        subtitleBase = FeedItemFormatter.joinWithSeparator(
                            joinSeparator, subtitleBase, epgTile.seriesCategory,
                            programTiming.getDescription(), ratingSpan, epgTile.seriesTitle
                        )
                    } else {
                        subtitleBase = FeedItemFormatter.joinWithSeparator(
                            joinSeparator, subtitleBase, epgTile.seriesCategory,
                            programTiming.getDescription(), epgTile.seriesTitle
                        )
                    }

                    // With subtitle "Drama" and duration "45 min" this gives "Drama (45 min)". An
                    // empty or null subtitle becomes just "45 min".
                    if (durationStr != null) {
                        subtitleBase = if (!TextUtils.isEmpty(subtitleBase)) {
                            TextUtils.concat(subtitleBase, " (", durationStr, ")")
                        } else durationStr
                    }
                    // The result stays a CharSequence, so the rating span survives. The view later
                    // sets it as SPANNABLE.
                    epgTile.subtitle = subtitleBase
                } else {

                    // This layout is used when the item has no parent id and no seriesId. It shows
                    // the formatted day and time and the series genre instead of the category,
                    // description and series title, and it adds no duration.
                    var subtitleBase: CharSequence?
                    subtitleBase = if (FeedItemFormatter.isNotYetAvailable(epgTile.originalLocationRef) || LocationBadges.isPlayableNow(epgTile.originalLocationRef)) {
                        context.buildSubtitle(epgTile.originalLocationRef)
                    } else context.buildSubtitle(context.resolveLocation(epgTile) ?: epgTile.originalLocationRef)

                    val rating = epgTile.originalLocationRef?.parentFeedItem?.parentalAge ?: 0
                    if (rating > 0) {
                        val ratingSpan = SpannableString(String.format("-%d", rating))
                        ratingSpan.setSpan(
                            RoundedBackgroundSpan(context.requireContext(), CoreR.style.ParentalGuidanceRoundedStyle),
                            0, ratingSpan.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        subtitleBase = FeedItemFormatter.joinWithSeparator(
                            joinSeparator, subtitleBase, programTiming.getFormattedDayTime(),
                            ratingSpan, epgTile.seriesGenre
                        )
                    } else {
                        subtitleBase = FeedItemFormatter.joinWithSeparator(
                            joinSeparator, subtitleBase, programTiming.getFormattedDayTime(),
                            epgTile.seriesGenre
                        )
                    }

                    epgTile.subtitle = subtitleBase
                }
                // The image size comes from the 16:9 landscape tile integer resources. The image
                // id is the seriesId when present and the item id otherwise, so every episode of a
                // series asks for the series image.
                val width = context.resources.getInteger(CoreR.integer.tile_image_landscape_16_9_width_px)
                val height = context.resources.getInteger(CoreR.integer.tile_image_landscape_16_9_height_px)
                val feedItemSubGod = feedItem.seriesId
                val metaGod = feedItemSubGod ?: feedItem.id
                epgTile.imageUrl = ImageUrlProvider.getInstance().getImageUrl(metaGod, width, height, false)
            }
            return epgTile
        }

        /**
         * Opens the more-info screen for the selected guide row. It reads the row's schedule,
         * hands the item and that row's programs to MoreInfoTileActivityTV2 through its static
         * fields before starting it, and does nothing when the fragment has no activity.
         */
        fun openMoreInfo(
            context: EpgFragmentTV,
            data: TileData?,
            feedItem: FeedItem?
        ) {
            val card = AppUtils.resolveWidgetClickAction(null, data?.originalLocationRef?.parentFeedItem, feedItem)

            context.activity?.let {
                // The grid's selected position is used directly as an index into
                // guideManager.channels, and the entry is cast to ChannelRow.
                val key = context.getGuideGrid().selectedPosition
                val listAny = context.guideManager.channels
                val channel = listAny[key] as ChannelRow
                val firstChannel = context.guideManager.channels.firstOrNull() as ChannelRow?
                val schedule = when (firstChannel) {
                    null -> emptyList()
                    else -> context.guideManager.schedulesByChannel[channel.id ?: firstChannel.id] ?: emptyList()
                }
                val tile = feedItem
                MoreInfoTileActivityTV2.feedItem = tile
                // Schedule entries without a program are dropped. What remains is that row's
                // program list, in schedule order.
                val tileList = schedule.asSequence().map { it.program }.mapNotNull { it }.toList()
                MoreInfoTileActivityTV2.feedItems = tileList
                // Anything other than these two card kinds fails here and the screen is not opened.
                val config = if (card is KeyedCardConfig) {
                    card.cardType
                } else {
                    (card as EndpointCardConfig).cardType
                }
                val intent = Intent(it, MoreInfoTileActivityTV2::class.java)
                ContextCompat.startActivity(it, intent, null)
            }
        }

        /**
         * Returns the result of isPlayable for the tile. It does not report whether playback
         * actually started. Callers fall back to openCard only when this returns false.
         */
        fun tryPlayback(
            context: EpgFragmentTV,
            data: TileData?,
            feedItem: FeedItem?
        ): Boolean {
            val playable = context.isPlayable(data)
            if (context.isPlayable(data)) {
                val feedItemSubG = feedItem?.seriesId

                // The resolved playable location is preferred. The original reference is used when
                // nothing resolves.
                val location = data?.let { context.resolveLocation(it) } ?: data?.originalLocationRef

                // From this line on, `context` is the Android Context. It shadows the fragment
                // parameter.
                val context = context.requireContext()
                // The checks run in order and short-circuit. If the guest is redirected to login,
                // the rights popup is never tried. Playback reaches the PIN guard only when
                // neither opens and a location exists.
                if (!RegistrationManager.getInstance(context).redirectGuestToLogin(context) &&
                    !PlatformRightsManager.openPopupForFeedItem(context, location?.parentFeedItem, "playback") &&
                    location != null
                ) {
                    // FeedItemAction runs through ParentalControl.guardWithPin. It gets the parent
                    // item, the series id and the chosen location.
                    location.parentFeedItem?.let { item ->
                        ParentalControl.INSTANCE.guardWithPin(
                            context,
                            item.toTileData(),
                            FeedItemAction(item, context, feedItemSubG, location)
                        )
                    }
                }
            }
            return playable
        }

        /**
         * Chooses a destination from the click action resolved for feedItem alone. Keyed and
         * endpoint cards open CardActivityTV, hub configs open a hub through openHubChannel, and
         * ConfigPlayer starts playback. Any other config type leaves the user where they are.
         */
        fun openCard(
            context: EpgFragmentTV,
            data: TileData?,
            feedItem: FeedItem?
        ) {
            val card = AppUtils.resolveWidgetClickAction(
                null,
                null,
                feedItem
            )

            when (card) {
                is KeyedCardConfig -> {
                    // The card opens only when the config carries an episode item.
                    card.episodeFeedItem?.let {
                        CardActivityTV.launch(
                            context.requireActivity(),
                            it,
                            card.seriesId,
                            card.key,
                            card.cardType,
                            data?.let { filterData ->
                                if (filterData.kind == 1) {
                                    filterData.programImages?.asSequence()
                                        ?.filterNotNull()
                                        ?.find { filter ->
                                            filter.tags?.contains("no-text") ?: false
                                        }
                                } else {
                                    filterData.seriesImages?.asSequence()
                                        ?.filterNotNull()
                                        ?.find { filter ->
                                            filter.tags?.contains("no-text") ?: false
                                        }
                                }
                            }?.id
                        )
                    }
                }

                is EndpointCardConfig -> {
                    // Same as the keyed case, but the card is launched with the config's endpoint
                    // instead of a key.
                    card.episodeFeedItem?.let {
                        CardActivityTV.launchWithEndpoint(
                            context.requireActivity(),
                            it,
                            card.seriesId,
                            card.cardType,
                            card.endpoint,
                            data?.let { filterData ->
                                if (filterData.kind == 1) {
                                    filterData.programImages?.asSequence()
                                        ?.filterNotNull()
                                        ?.find { filter ->
                                            filter.tags?.contains("no-text") ?: false
                                        }
                                } else {
                                    filterData.seriesImages?.asSequence()
                                        ?.filterNotNull()
                                        ?.find { filter ->
                                            filter.tags?.contains("no-text") ?: false
                                        }
                                }
                            }?.id
                        )

                    }
                }

                is HubConfig -> {
                    // The hub is keyed by its feed item's id and gets a copy of the channel ids as
                    // an ArrayList for the bundle. Its image is requested at 400 by 300 with the
                    // flag true.
                    val channelId = card.feedItem?.id
                    val channelsBundle = ArrayList(card.channelIds)
                    val hubKey = card.hubKey
                    val imageUrl = ImageUrlProvider.getInstance().getImageUrl(
                        card.feedItem?.id,
                        400,
                        300,
                        true
                    )

                    context.openHubChannel(
                        context.requireActivity(),
                        channelId,
                        channelsBundle,
                        hubKey,
                        imageUrl,
                        null,
                        null
                    )
                }

                is EndpointHubConfig -> {
                    // An endpoint hub passes the config's id as the hub id, together with the
                    // endpoint and feed item, and no channel list or hub key.
                    val id = card.feedItem?.id
                    val imageUrl = ImageUrlProvider.getInstance().getImageUrl(
                        id,
                        400,
                        300,
                        true
                    )

                    val hubKey = card.id
                    val endpoint: PlatformApiEndpoint? = card.endpoint
                    context.openHubChannel(
                        context.requireActivity(),
                        hubKey,
                        null,
                        null,
                        imageUrl,
                        endpoint,
                        card.feedItem
                    )
                }

                is ConfigPlayer -> {
                    // Playback starts directly here. The schedule click handlers wrap openCard in
                    // guardWithPin before they get this far.
                    AuthoritiesManager.startPlayback(
                        context.requireActivity(),
                        card.seriesId,
                        card.episodeFeedItem,
                        false
                    )
                }
            }
        }
    }

    /**
     * The detail load for the most recently focused schedule. onScheduleSelected cancels it before
     * starting the next one.
     */
    var selectJob: Job? = null
    /**
     * Main-dispatcher scope for all guide coroutines. onDestroy cancels it, which stops pending
     * detail loads and actions.
     */
    val scope = MainScope()
    /**
     * Created in onCreateView. It must not be read before that, or the lateinit access throws.
     */
    lateinit var rcuNumberView: RCUNumberView

    /**
     * The guide day boundaries in loadDay are computed in the device's default zone.
     */
    override fun getZoneId(): ZoneId = ZoneId.systemDefault()
    override fun getLocale(): Locale = Locale.getDefault()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The parent's root view must be a ViewGroup, or this cast throws. The number view is
        // added over it at full size and starts hidden.
        val view = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        rcuNumberView = RCUNumberView(requireContext(), null)
        val contentParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        view.addView(rcuNumberView, contentParams)
        rcuNumberView.setVisibility(View.GONE)
        return view
    }

    override fun onDestroy() {
        // The scope is cancelled before the fragment is torn down, so its coroutines are stopped
        // first.
        scope.cancel(null)
        super.onDestroy()
    }

    override fun loadCurrentDay() {
        loadDay(currentDate)
    }

    override fun onScheduleEmpty() {
    }

    @SuppressLint("CheckResult")
    override fun loadDay(localDate: LocalDate) {
        // Loading is set before the asynchronous load starts. GuideLoadCoroutine then runs on the
        // main scope.
        setState(GuideFragment.State.Loading)

        val channelRowWidth = CoreR.dimen.tile_channel_width
        val channelRowHeight = CoreR.dimen.tile_channel_height

        // The guide day runs from 06:00 to 06:00 on the next day.
        val startPoint = localDate.atStartOfDay(getZoneId()).withHour(6)
        // For a day D the window runs from D 06:00 to D+1 06:00 in the zone. Across a
        // daylight-saving change, plusDays keeps the local hour, so the span can be 23 or 25
        // hours.
        val endPoint = startPoint.plusDays(1).withHour(6)

        // Epoch seconds. They are multiplied by 1000 below because the loader takes milliseconds.
        val startD = startPoint.toEpochSecond()
        val endD = endPoint.toEpochSecond()

        scope.launch {
            // The loader object is built and invoked at once with (), inside the main scope.
            GuideLoadCoroutine(
                startD * 1000,
                endD * 1000,
                tv = this@EpgFragmentTV,
                selectedDate = localDate,
                startHour = channelRowWidth,
                endHour = channelRowHeight
            )()
        }
    }

    /**
     * Called when focus moves to a schedule. It stores the schedule's channel as last seen, then
     * loads the details and fills the title, metadata, description and image views. A null program
     * changes nothing, but the previous job is still cancelled.
     */
    override fun onScheduleSelected(programGuideSchedule: ScheduledItem<FeedItem>?) {
        selectJob?.cancel(null)

        programGuideSchedule?.program?.let { it1 ->
            // Remember the channel of the focused schedule.
            FeedItemFormatter.getPlayableAsset(it1.firstLocation())?.let { channel ->
                val pk = channel.id
                if (!TextUtils.isEmpty("channels_manager_last_seen_channel_id")) {
                    val context = DiamondApplication.getInstance().applicationContext
                    context?.let {
                        val sp = PreferenceManager.getDefaultSharedPreferences(it)
                        if (sp != null) {
                            val editor = sp.edit()
                            // commit writes synchronously. getLastSeenChannelId reads this same
                            // key back through PrefStore.
                            editor.putString("channels_manager_last_seen_channel_id", pk).commit()
                        }
                    }
                }
            }

            // The job is stored so the next focus change can cancel it before it writes to the
            // views.
            selectJob = scope.launch {
                val data = withContext(Dispatchers.IO) {
                    loadScheduleDetails(this@EpgFragmentTV, it1)
                }
                // The views are looked up after loading. If the fragment's view is gone, each
                // lookup is null and the safe calls skip the writes.
                val token = view?.findViewById<TextView?>(R.id.programguide_detail_title)
                val token1 = view?.findViewById<TextView?>(R.id.programguide_detail_metadata)
                val token2 = view?.findViewById<TextView?>(R.id.programguide_detail_description)
                val token3 = view?.findViewById<ImageView?>(R.id.programguide_detail_image)
                token?.text = data.title
                // SPANNABLE keeps the rating badge span from the subtitle.
                token1?.setText(data.subtitle, TextView.BufferType.SPANNABLE)
                // The series synopsis is shown in preference to the program synopsis.
                token2?.text = data.seriesSynopsis ?: data.programSynopsis
                token3?.let {
                    // imageUrl is checked at runtime. A String is loaded as a bitmap, a Drawable
                    // is set directly, and anything else clears the image and hides the lock icon.
                    when (val imageObject = data.imageUrl) {
                        is String -> {
                            try {
                                val bitmapRequest =
                                    ImageUrlProvider.getInstance().requestManager.asBitmap().load(imageObject)

                                // With the PIN enabled and the tile inside its event window, the
                                // effect is always applied (true, 25, 5). Otherwise it is applied
                                // with (8, 2) only for a parentally locked tile whose contentKind
                                // is neither 4 nor 5.
                                val request = if (ParentalControl.INSTANCE.isPinEnabled() && data.isWithinEventWindow()) {
                                    bitmapRequest.applyEffects(true, 25, 5)
                                } else {
                                    val locked = data.isParentallyLocked() && data.contentKind != 4 && data.contentKind != 5
                                    bitmapRequest.applyEffects(
                                        locked,
                                        8,
                                        2
                                    )
                                }
                                // Any failure while building or starting the request is caught and
                                // logged. The lock icon is then left unchanged.
                                request.into(it)

                                // The lock icon is a sibling of the image in the same parent and
                                // mirrors data.isParentallyLocked().
                                val parentView = it.parent as ViewGroup
                                val findViewById1 = parentView.findViewById<ImageView>(R.id.tile_image_lock)
                                if (findViewById1 != null) ViewHelpers.setVisible(findViewById1, data.isParentallyLocked())
                            } catch (e: Exception) {
                                Timber.e(e)
                            }
                        }

                        is Drawable -> {
                            // A square drawable is centred without scaling. Any other aspect ratio
                            // is cropped to fill the view.
                            if (imageObject.intrinsicWidth == imageObject.intrinsicHeight) {
                                it.scaleType = ImageView.ScaleType.CENTER
                            } else {
                                it.scaleType = ImageView.ScaleType.CENTER_CROP
                            }
                            it.setImageDrawable(imageObject)
                        }

                        else -> {
                            it.setImageDrawable(null)

                            val parentView = it.parent as ViewGroup
                            val findViewById1 = parentView.findViewById<ImageView>(R.id.tile_image_lock)
                            if (findViewById1 != null) ViewHelpers.setVisible(findViewById1, false)
                        }
                    }
                    // Every non-Drawable case ends with CENTER_CROP, including the cleared image,
                    // so a later bitmap fills the view.
                    if (data.imageUrl !is Drawable) it.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }
        }
    }

    /**
     * The answer depends on the kind of the resolved location, falling back to the original.
     * "catchup" needs only a location, "recording" must not be restricted, "app" is always
     * playable, and "scheduledevent" must be playable now. A null tile, a missing location or any
     * other kind gives false.
     */
    fun isPlayable(data: TileData?): Boolean {
        var location: FeedItemLocationAll? = null
        if (data != null) {
            location = resolveLocation(data)
        }
        if (location == null) location = data?.originalLocationRef
        val hasLocation = location != null
        var scheduledEventRights = false
        data?.let {
            // Scheduled-event rights are read from the original reference, even when a different
            // location was resolved.
            scheduledEventRights = LocationBadges.isPlayableNow(data.originalLocationRef)
        }

        return when (location?.getKind()) {
            "catchup" -> {
                hasLocation
            }

            "recording" -> {
                location != null && !FeedItemFormatter.isRecordingRestricted(location)
            }

            "app" -> {
                true
            }

            "scheduledevent" -> {
                scheduledEventRights
            }

            else -> {
                false
            }
        }
    }

    /**
     * Builds a location-type label with a fresh AvailabilityWindow on each call. It needs an
     * attached fragment, because requireContext throws otherwise.
     */
    fun buildSubtitle(location: FeedItemLocationAll?): SpannableString? {
        // Returns null when there is no location.
        return if (location == null) null
        else LocationBadges.getLocationTypeLabel(
            requireContext(),
            location,
            LocationBadges.AvailabilityWindow()
        )
    }

    /**
     * A ChannelRow value. Being a data class, two instances are equal when the id, favourite flag,
     * lcn and imageUrl all match.
     */
    data class SimpleChannel(
        override val id: String,
        override val isFavourite: Boolean,
        override val lcn: Spanned?,
        override val imageUrl: String?
    ) : ChannelRow

    fun resolveLocation(data: TileData): FeedItemLocationAll? {
        // The parent of the matching recording reference is preferred over the parent of the
        // original reference. Null is returned when neither exists or the chosen item has no
        // playable location.
        val feedItem = data.matchingRecLocationRef?.parentFeedItem ?: data.originalLocationRef?.parentFeedItem
        return feedItem?.let { it.findPlayableLocation() }
    }

    /**
     * Packs the hub arguments into a Bundle under fixed keys and hands it to the context's
     * restoreState. When the context is not StateRestorable, nothing happens.
     */
    fun openHubChannel(
        context: Context,
        id: String?,
        channels: ArrayList<String>?,
        hubKey: String?,
        imageUrl: String?,
        endpoint: PlatformApiEndpoint?,
        feedItem: FeedItem?
    ) {
        (context as? StateRestorable)?.restoreState(
            bundleOf(
                "open_hub_channel_id" to id, "open_hub_channel_data" to channels, "open_hub_hub_key" to hubKey,
                "open_hub_channel_hub_image_url" to imageUrl, "open_hub_channel_hub_endpoint" to endpoint,
                "open_hub_channel_hub_feed_item" to feedItem
            )
        )
    }

    /**
     * The more-info screen needs loaded details first. A schedule without a program only logs a
     * warning.
     */
    override fun onScheduleInfoClicked(programGuideSchedule: ScheduledItem<FeedItem>) {
        programGuideSchedule.program?.let {
            scope.launch {
                try {
                    val g = withContext(Dispatchers.IO) {
                        loadScheduleDetails(this@EpgFragmentTV, it)
                    }
                    // More-info opens only after the details have loaded; a failure is logged and
                    // leaves the screen unopened.
                    openMoreInfo(this@EpgFragmentTV, g, it)
                } catch (e: Exception) {
                    // Failures are logged.
                    Timber.e(e)
                }
            }
        } ?: run {
            Timber.w("Unable to open schedule info: $programGuideSchedule")
        }
    }

    override fun onSchedulePlayClicked(programGuideSchedule: ScheduledItem<FeedItem>) {
        programGuideSchedule.program?.let {
            scope.launch {
                try {
                    val g = withContext(Dispatchers.IO) {
                        loadScheduleDetails(this@EpgFragmentTV, it)
                    }
                    // Playback is tried first. If the tile is not playable, the card opens
                    // instead, behind the parental PIN guard.
                    if (!tryPlayback(this@EpgFragmentTV, g, it)) {
                        // `context` here is the fragment's nullable Context, read when the details
                        // finish loading.
                        ParentalControl.INSTANCE.guardWithPin(context, g) {
                            openCard(this@EpgFragmentTV, g, it)
                        }
                    }
                } catch (e: Exception) {
                    // Failures are logged.
                    Timber.e(e)
                }
            }
        } ?: run {
            Timber.w("Unable to play schedule: $programGuideSchedule")
        }
    }

    /**
     * A plain click never starts playback. It always opens the card, after the PIN guard.
     */
    override fun onScheduleClicked(programGuideSchedule: ScheduledItem<FeedItem>) {
        programGuideSchedule.program?.let {
            scope.launch {
                try {
                    val g = withContext(Dispatchers.IO) {
                        loadScheduleDetails(this@EpgFragmentTV, it)
                    }
                    ParentalControl.INSTANCE.guardWithPin(context, g) {
                        openCard(this@EpgFragmentTV, g, it)
                    }
                } catch (e: Exception) {
                    // Failures are logged.
                    Timber.e(e)
                }
            }
        } ?: run {
            Timber.w("Unable to click on schedule: $programGuideSchedule")
        }
    }

    /**
     * The context menu is always shown, even when loading the details fails.
     */
    override fun onScheduleLongClicked(view: View, programGuideSchedule: ScheduledItem<FeedItem>) {
        programGuideSchedule.program?.let {
            scope.launch {
                var g: TileData? = null
                try {
                    g = withContext(Dispatchers.IO) {
                        loadScheduleDetails(this@EpgFragmentTV, it)
                    }
                } catch (e: Exception) {
                    // The menu is shown without details.
                }
                // On failure the provider gets a tile built from the item alone, with no metadata,
                // subtitle or image URL.
                TileContextMenu.showContextMenu(
                    ScheduleLongClickMenuProvider(view, this@EpgFragmentTV, g ?: it.toTileData(), it, programGuideSchedule)
                )
            }
        } ?: run {
            Timber.w("Unable to show context menu: $programGuideSchedule")
        }
    }

    /**
     * Maps the stored channel id to that channel's epgId. For a stored "c7" and a channel with id
     * "c7" and epgId "e7", the result is "e7". It returns null when there are no channels, the
     * stored value is missing or empty, or no channel matches.
     */
    override fun getLastSeenChannelId(): String? {
        val cm = ChannelsManager
        if (!cm.getChannels().isEmpty()) {
            val pk = PrefStore.getString("channels_manager_last_seen_channel_id", null)
            if (pk == null || pk.length == 0) {
                return null
            }
            for (channel in cm.getChannels()) {
                // A channel with an empty id never matches, even against an empty stored value.
                if (channel.id.isNotEmpty() && channel.id == pk) {
                    return channel.epgId
                }
            }
        }
        return null
    }
}
