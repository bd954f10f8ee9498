/*
 * Presents the overview header for one item. onCreateViewHolder inflates the vod or default
 * layout, chosen by whether cardType equals "vod", and caps its height. onBindViewHolder then
 * fills the title, channel logo, details line, credits, tagline, synopsis, purchase text, cover
 * and tile images from a DetailOverviewData. Text comes only from MetadataProgram entries already
 * cached under the series id or asset id, so an uncached entry leaves those views as they were.
 * Both lifecycle methods store the looked-up views in the presenter's fields, and bindDetails
 * writes through those fields, so it must run after onBindViewHolder has pointed them at the
 * holder being bound.
 */
package app.cardview;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.Presenter;

import app.authority.AuthoritiesManager;
import app.card.PriceSpans;
import app.feed.ui.FeedItemFormatter;
import app.resources4.Integers;
import app.resources4.LayoutIds;
import app.resources4.StringResources;
import app.resources4.ViewIds;
import app.tv.cards.AbstractTilePresenter;
import app.ui.DetailOverviewData;
import app.ui.PriceOptions;
import app.ui.SeriesDetailOverviewData;
import app.ui.SingleDetailOverviewData;

import app.player.cast.WindowSizes;
import app.subscription2.AppUtils;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import blur.BlurTransformation;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.Location;
import com.alrelio.diamondcore.base.data.model.MetadataProgram;
import com.alrelio.diamondcore.base.data.model.PlaybackUrl;
import com.alrelio.diamondcore.ui.common.ChannelLogoView;

import data.image.ImageUrlProvider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Leanback presenter for the overview header of a card: cover and tile images, title,
 * details and purchase information.
 */
public final class CustomRowPresenter extends AbstractTilePresenter {

    /**
     * Used for every resource, string and date lookup. The purchase text and bindDetails call it
     * without a null check, so it must be non-null before binding.
     */
    public final Context context;

    /**
     * Only ever compared with "vod". Equal selects the vod layout and blurs the cover image; any
     * other value, null included, gives the default layout with no blur.
     */
    public final String cardType;

    // View references
    public AppCompatImageView coverImage;

    /**
     * These view fields are overwritten on each create and bind, so they describe one holder at a
     * time. Any of them is null when the inflated layout has no view with that id, and every write
     * in this class checks for null first.
     */
    public TextView directorsActors;

    public TextView tagLine;

    public TextView description;

    public TextView purchaseInfoText;

    public TextView synopsis;

    public TextView titleView;

    public ChannelLogoView channelLogo;

    public AppCompatImageView tileImage;

    /**
     * Only stores its arguments; no views exist until onCreateViewHolder runs.
     */
    public CustomRowPresenter(final Context context, final String card_type) {
        this.context = context;
        this.cardType = card_type;
    }

    /**
     * Points the view fields at viewHolder's views and binds data into them. Anything but
     * DetailOverviewData throws.
     */
    @Override
    public final void onBindViewHolder(final Presenter.ViewHolder viewHolder, final Object data) {
        // Fails fast on any other type, and on null too, since instanceof is false for null.
        // Nothing is bound before the throw.
        if (!(data instanceof DetailOverviewData)) {
            throw new RuntimeException("CustomRowPresenter only support data items of type "
                    + DetailOverviewData.class.getName());
        } else {
            DetailOverviewData detailItem = (DetailOverviewData) data;
            View detailsOverview = viewHolder.view;
            // Looks every view up again on this holder, because the fields may still hold another
            // holder's views from a later onCreateViewHolder call or an earlier bind.
            this.coverImage = detailsOverview.findViewById(ViewIds.tile_image_cover);
            this.tileImage = detailsOverview.findViewById(ViewIds.tile_image);
            this.directorsActors = detailsOverview.findViewById(ViewIds.card_directors_actors);
            this.tagLine = detailsOverview.findViewById(ViewIds.card_tag_line);
            this.description = detailsOverview.findViewById
                    (ViewIds.card_category_genre_date_country_parental_guidance);
            this.synopsis = detailsOverview.findViewById(ViewIds.card_synopsis);
            this.purchaseInfoText = detailsOverview.findViewById(ViewIds.card_purchase_info_text);
            this.titleView = detailsOverview.findViewById(ViewIds.card_title);
            this.channelLogo = detailsOverview.findViewById(ViewIds.card_channel_logo);

            // CHANNEL LOGO /////////////////////////////////

            ChannelLogoView logo = this.channelLogo;
            if (logo != null) {
                // A null platform config hides the logo, but setChannel is still called with that
                // null.
                logo.setVisibility(detailItem.getPlatformConfig() == null ? ChannelLogoView.GONE : ChannelLogoView.VISIBLE); // Hide logo otherwise
                logo.setChannel(detailItem.getPlatformConfig());
            }

            // DETAILS //////////////////////////////////////

            if (detailItem instanceof SeriesDetailOverviewData) {
                // Series branch: metadata is read only from the cache keyed by the series id. When
                // nothing is cached, no detail, credit or synopsis view is touched.
                SeriesDetailOverviewData seriesOverviewItem = (SeriesDetailOverviewData) detailItem;
                MetadataProgram details = MetadataProgram.Companion
                        .getCached(seriesOverviewItem.getSeriesId());
                if (details != null) {
                    String categoryName = details.getCategoryName();
                    String firstGenre = details.getFirstGenre();

                    String releaseDate = details.getReleaseDate();
                    String country = details.getCountry();

                    // Directors are requested with 2 and actors with 5 as the second argument.
                    List<String> directors = details.getCreditNames
                            ("Director", 2);

                    List<String> actors = details.getCreditNames
                            ("Actor", 5);

                    String tagLine = details.getShortSynopsis();

                    String[] lengths = new String[]{
                            "Full",
                            "Medium"};

                    // The synopsis is picked from details.synopses using the Full and Medium keys.
                    String synopsis = MetadataProgram.Companion.findTranslation(details.synopses, lengths, true);
                    // The short synopsis is dropped when it equals the chosen synopsis, so the
                    // same text never shows in both the tagline and synopsis views; two nulls also
                    // compare equal. Example: when both are "A heist.", the tagline becomes null
                    // and bindDetails hides the tagline view.
                    String shortSynopsis =
                            Intrinsics.areEqual(tagLine, synopsis) ? null : tagLine;

                    PlaybackUrl suffix = details.getTrailerUrl();
                    String episodeDisplay = details.getEpisodeLabel();

                    // A series has no recording status, date or locations, so those go in as null.
                    // channelLogoGone goes in as 0 and enableParentalGuidance as false.
                    bindDetails(episodeDisplay, null, null, 0,
                            categoryName, firstGenre, releaseDate, country, directors,
                            actors, shortSynopsis, synopsis, suffix, null, null, null, false
                    );
                }

                // Reads the same cache entry again for the title. A null or blank title hides the
                // title view instead of showing an empty line.
                final MetadataProgram metadata = MetadataProgram.Companion
                        .getCached(seriesOverviewItem.getSeriesId());

                if (metadata != null) {
                    String title = metadata.getTitle();
                    TextView view = this.titleView;
                    if (view != null) {
                        view.setText(title);
                        view.setVisibility(title == null || StringsKt.isBlank(title)
                                ? View.GONE : View.VISIBLE);
                    }
                }
            } else if (detailItem instanceof SingleDetailOverviewData) {
                final SingleDetailOverviewData singleDetailItem =
                        (SingleDetailOverviewData) detailItem;
                // Single-item branch: the cache is keyed by the asset id instead of the series id.
                final MetadataProgram details = MetadataProgram.Companion.getCached
                        (singleDetailItem.getAssetId());
                if (details != null) {
                    Context context = this.context;

                    // May be null; time and formattedTime then stay null.
                    FeedItemLocationAll bestLoc = singleDetailItem.getBestScoreLocation();
                    int dateFormatId = StringResources.day_format;
                    int timeFormatId = StringResources.s_day_time_format;

                    SpannableStringBuilder status = PriceSpans.spanBuilder.buildRecordingStatus(this.context,
                            singleDetailItem.getBestScoreLocation(), singleDetailItem.getMatchingRecLocation(), false, null);
                    String formattedTime = null;

                    String bestLocKind = bestLoc != null ? bestLoc.getKind() : null;

                    // Picks the date to show. Kinds tvod, est, svod, app and scheduledevent take
                    // the location's start date, and every other kind takes the scheduled event
                    // start date. Example: kind "catchup" uses get_scheduledEventStartDate, while
                    // "scheduledevent" uses getStartDate. A location with a null kind falls to the
                    // else branch below and also uses the scheduled event start date.
                    Date time = null;
                    if (bestLocKind != null) {
                        switch (bestLocKind) {
                            case "tvod":
                            case "est":
                            case "svod":
                            case "app":
                            case "scheduledevent":
                                time = bestLoc.getStartDate();
                                List<FeedItemLocationAll.MatchingScheduledRecording> matchingSchedRecs = bestLoc.getMatchingScheduledRecordings();
                                if (matchingSchedRecs != null) {
                                    FeedItemLocationAll.MatchingScheduledRecording sr = CollectionsKt.getOrNull(matchingSchedRecs, 0);
                                }
                                break;
                            default:
                                time = bestLoc.get_scheduledEventStartDate();
                                break;
                        }
                    } else if (bestLoc != null) {
                        time = bestLoc.get_scheduledEventStartDate();
                    }

                    // Only catchup, recording and scheduledevent get a date label; every other
                    // kind, and a null location, leave formattedTime null. For those three kinds,
                    // a null context or time gives an empty string instead.
                    String kind = bestLoc != null ? bestLoc.getKind() : null;
                    if (kind != null) {
                        switch (kind) {
                            case "catchup":
                            case "recording":
                            case "scheduledevent":
                                if (context != null && time != null) {
                                    // Fills the s_day_time_format string with a day label built
                                    // from day_format and a time in DateFormat.SHORT style, which
                                    // is what the 3 selects.
                                    formattedTime = context.getString(timeFormatId,
                                            FeedItemFormatter.formatDateLabel(context, time, dateFormatId),
                                            ((SimpleDateFormat) DateFormat.getTimeInstance(3)).format(time));
                                } else {
                                    formattedTime = "";
                                }
                                break;
                        }
                    }

                    String categoryName = details.getCategoryName();
                    String firstGenre = details.getFirstGenre();

                    String released = details.getReleaseDate();
                    String country = details.getCountry();

                    List<String> directors = details.getCreditNames
                            ("Director", 2);
                    List<String> actors = details.getCreditNames
                            ("Actor", 5);

                    String tagLine = details.getShortSynopsis();

                    String[] lengths = new String[]{
                            "Full",
                            "Medium"};

                    String synopsis = MetadataProgram.Companion.findTranslation(details.synopses, lengths, true);
                    String shortSynopsis = Intrinsics.areEqual(tagLine, synopsis)
                            ? null : tagLine;

                    String episodeDisplay = details.getEpisodeLabel();

                    FeedItemLocationAll locationAll = singleDetailItem.getBestScoreLocation();
                    FeedItem parentFeedItem = locationAll != null ? locationAll.getParentFeedItem() : null;

                    // The parent feed item's parental age is passed as channelLogoGone, falling
                    // back to 0 when there is no best location or no parent. Unlike the series
                    // branch, the location list is passed and enableParentalGuidance is true.
                    bindDetails(episodeDisplay, status, formattedTime,
                                parentFeedItem != null ? parentFeedItem.getParentalAge() : 0,
                            categoryName, firstGenre, released, country,
                            directors, actors, shortSynopsis, synopsis,
                            details.getTrailerUrl(),
                            singleDetailItem.getBestScoreLocation(), singleDetailItem.getMatchingRecLocation(),
                            singleDetailItem.getLocations(), true);
                }

                final MetadataProgram metadata = MetadataProgram.Companion.getCached(singleDetailItem.getAssetId());
                if (metadata != null) {
                    String title = metadata.getTitle();
                    TextView view = this.titleView;
                    if (view != null) {
                        view.setText(title);
                        view.setVisibility(title == null || StringsKt.isBlank(title)
                                ? View.GONE : View.VISIBLE);
                    }
                }

                // Purchase text is handled only for single items; a null PriceOptions leaves
                // purchaseInfoText exactly as it was.
                PriceOptions priceOptions = singleDetailItem.getPriceOptions();
                if (priceOptions != null) {
                    FeedItem feedItem = priceOptions.getFeedItem();
                    Map priceOptionsMap = priceOptions.getPriceOptionsMap();
                    List purchaseLocations = priceOptions.getPurchaseLocations();
                    Pair purchase = priceOptions.getPurchase();

                    // Purchase info
                    if (AuthoritiesManager.INSTANCE.isRestricted(feedItem)) {
                        TextView infoTxtView = this.purchaseInfoText;
                        if (infoTxtView != null) {
                            CharSequence purchaseInfoStr;
                            boolean containsSvodLocation = false;
                            // Looks for a location whose feed item id equals "svod" and stops at
                            // the first match. An empty list skips the loop and leaves
                            // containsSvodLocation false.
                            if (!(purchaseLocations instanceof Collection)
                                    || !purchaseLocations.isEmpty()) {
                                Iterator locationItr = purchaseLocations.iterator();
                                do {
                                    if (!locationItr.hasNext()) {
                                        break;
                                    }

                                    if (Intrinsics.areEqual(((Location) locationItr.next())
                                            .getFeedItemId(), "svod")) {
                                        containsSvodLocation = true;
                                        break;
                                    }
                                } while (true);
                            }

                            // Three outcomes. No purchase and no svod location gives an enabled
                            // view with the price summary. A purchase without an svod location
                            // gives a disabled view with license info. Any svod location gives a
                            // disabled view with the price summary, whether or not there is a
                            // purchase. Example: purchase null with locations [svod] gives a
                            // disabled view showing the summary.
                            if (purchase == null && !containsSvodLocation) {
                                infoTxtView.setEnabled(true);
                                PriceSpans.SpanBuilder spanBuilder = PriceSpans.spanBuilder;
                                Context context = this.context;
                                purchaseInfoStr = spanBuilder.buildPriceOptionsSummary(context,
                                        priceOptionsMap, context.getString(StringResources.join_separator));
                            } else {
                                infoTxtView.setEnabled(false);
                                if (purchase != null && !containsSvodLocation) {
                                    purchaseInfoStr = PriceSpans.spanBuilder.
                                            buildLicenseInfo(this.context, purchase, true);
                                } else {

                                    PriceSpans.SpanBuilder spanBuilder = PriceSpans.spanBuilder;
                                    Context context = this.context;
                                    purchaseInfoStr = spanBuilder.buildPriceOptionsSummary(context,
                                            priceOptionsMap, context.getString(StringResources.join_separator));
                                }
                            }

                            CharSequence purchaseInfoCharSeq = purchaseInfoStr;
                            // A zero-length result hides the view. The text is set as SPANNABLE so
                            // the spans built by PriceSpans are kept.
                            infoTxtView.setVisibility(purchaseInfoCharSeq.length()
                                    == 0 ? View.GONE : View.VISIBLE);
                            infoTxtView.setText(purchaseInfoCharSeq, TextView.BufferType.SPANNABLE);
                        }
                    } else {
                        TextView infoTxtView = this.purchaseInfoText;
                        if (infoTxtView != null) {
                            infoTxtView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // COVER ART ////////////////////////////////////

            boolean vodMode = Intrinsics.areEqual("vod", this.cardType);
            // Cover image: the URL is built for the asset id at the landscape 16:9 width and
            // height from integer resources. In vod mode the bitmap is blurred with
            // BlurTransformation(10, 1) before it is loaded into the view.
            AppCompatImageView coverImage = this.coverImage;
            if (coverImage != null) {
                int width = this.context.getResources()
                        .getInteger(Integers.card_image_landscape_16_9_width_px);
                int height = this.context.getResources()
                        .getInteger(Integers.card_image_landscape_16_9_height_px);

                RequestBuilder builder = ImageUrlProvider.getInstance()
                        .requestManager.asBitmap()
                        .load(ImageUrlProvider.getInstance().getImageUrl
                                (detailItem.getAssetId(), width, height, false));

                Intrinsics.checkNotNullExpressionValue(builder, "ImageServiceProvider.ins\u2026ht_px)\n                ))");

                if (vodMode) {
                    RequestBuilder blur = builder.apply(RequestOptions.bitmapTransform(new BlurTransformation(10, 1)));
                    Intrinsics.checkNotNullExpressionValue(blur, "builder.apply(RequestOpt\u2026urTransformation(10, 1)))");
                    builder = blur;
                }

                // into starts the Glide load for this view.
                builder.into(coverImage);
            }

            AppCompatImageView tileImage = this.tileImage;
            // The tile image uses the series id rather than the asset id, at the same size,
            // center-cropped and never blurred.
            if (tileImage != null) {
                RequestBuilder builder = ImageUrlProvider.getInstance()
                        .requestManager.asBitmap()
                        .load(ImageUrlProvider.getInstance().getImageUrl(detailItem.getSeriesId(),
                                this.context.getResources().getInteger(Integers.card_image_landscape_16_9_width_px),
                                this.context.getResources().getInteger(Integers.card_image_landscape_16_9_height_px), false));
                ((RequestBuilder) builder.centerCrop()).into(tileImage);
            }
        }
    }

    /**
     * Inflates without attaching to the parent, so the caller attaches the view. The layout's root
     * must be a ConstraintLayout, or the cast below throws ClassCastException.
     */
    @Override
    public final Presenter.ViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The same "vod" check picks the layout and the blur in onBindViewHolder.
        int resId = Intrinsics.areEqual("vod", this.cardType) ? LayoutIds.header_overview_item_vod : LayoutIds.header_overview_item_default;
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(resId, viewGroup, false);

        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026youtResId, parent, false)");
        final ConstraintLayout detailsOverview = (ConstraintLayout) view;

        // Replaces the inflated layout params with full parent width and a height that wraps
        // content, up to the cap set below.
        detailsOverview.setLayoutParams(new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));

        // Calculate the max height of the details overview
        Context context = detailsOverview.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");

        // Caps the header at 80 percent of the usable height. Example: a usable height of 1080
        // gives (int) 864.0, which is 864 px.
        int maxHeight = (int) (WindowSizes.getUsableHeight(AppUtils.findActivity(context)) * 0.8);
        detailsOverview.setMaxHeight(maxHeight);

        View detailsFrame = detailsOverview.findViewById(ViewIds.card_details);
        // onBindViewHolder points these fields at the views of the holder it binds.
        this.coverImage = detailsOverview.findViewById(ViewIds.tile_image_cover);
        this.tileImage = detailsOverview.findViewById(ViewIds.tile_image);
        HorizontalGridView actionsRecyclerView = detailsOverview
                .findViewById(ViewIds.details_overview_actions);
        this.directorsActors = detailsOverview.findViewById(ViewIds.card_directors_actors);
        this.tagLine = detailsOverview.findViewById(ViewIds.card_tag_line);
        this.description = detailsOverview.findViewById
                (ViewIds.card_category_genre_date_country_parental_guidance);
        this.synopsis = detailsOverview.findViewById(ViewIds.card_synopsis);
        this.purchaseInfoText = detailsOverview.findViewById(ViewIds.card_purchase_info_text);
        this.titleView = detailsOverview.findViewById(ViewIds.card_title);
        this.channelLogo = detailsOverview.findViewById(ViewIds.card_channel_logo);

        View purchaseInfoBox = detailsOverview.findViewById(ViewIds.card_purchase_info_box);

        return new Presenter.ViewHolder(detailsOverview);
    }

    /**
     * Leaves the holder's views and the presenter's view fields unchanged.
     */
    @Override
    public final void onUnbindViewHolder(final Presenter.ViewHolder viewHolder) {
        // Do nothing for the moment
    }

    /**
     * Writes the details line, credits, tagline and synopsis through the presenter's current view
     * fields, so it targets whichever holder was last looked up. Each view is hidden when its text
     * is empty; the tagline and synopsis are also hidden when null or blank. It reads this.context
     * for strings, so the context must be non-null.
     */
    public final void bindDetails(final String episodeDisplay,
                             final CharSequence recordingDisplay,
                             final String date,
                             final int channelLogoGone,
                             final String category,
                             final String genre,
                             final String releaseDate,
                             final String country,
                             final List<String> directors,
                             final List<String> actors,
                             final String tagline,
                             final String synopsis,
                             final PlaybackUrl trailerUrl,
                             final FeedItemLocationAll preferredLocation,
                             final FeedItemLocationAll recordingLocation,
                             final List<? extends Location> locations,
                             final boolean enableParentalGuidance)
    {

        // Builds the details text from genre, release date, country, channelLogoGone, the
        // locations and the guidance flag, passing the base_language_iso639_1 string as the last
        // argument.
        CharSequence subHeader = FeedItemFormatter.buildDetailsText(this.context,
                genre, releaseDate, country, channelLogoGone, preferredLocation, locations,
                enableParentalGuidance,
                this.context.getString(StringResources.base_language_iso639_1));

        String separator = this.context.getString(StringResources.join_separator);
        Intrinsics.checkNotNullExpressionValue(separator, "context.getString(R.string.join_separator)");

        // Joins the parts in the order recording status, date, then details, with join_separator
        // between them.
        subHeader = FeedItemFormatter.joinWithSeparator(separator,
                new CharSequence[]{recordingDisplay, date, subHeader});
        TextView descriptionView = this.description;
        if (descriptionView != null) {
            descriptionView.setText(subHeader, TextView.BufferType.SPANNABLE);
            // Visibility follows the joined length, so a zero-length result hides the line.
            descriptionView.setVisibility(subHeader.length() == 0 ? View.GONE : View.VISIBLE);
        }

        // Credits come from the directors and actors lists passed in by each branch.
        CharSequence credits = FeedItemFormatter.buildCastLine(this.context, directors, actors);
         TextView directorsActorsView = this.directorsActors;
            if (directorsActorsView != null) {
                directorsActorsView.setText(credits, TextView.BufferType.SPANNABLE);
                directorsActorsView.setVisibility(credits.length() == 0 ? View.GONE : View.VISIBLE);
        }

        CharSequence tagLineText = tagline;
        TextView tagLineView = this.tagLine;
        if (tagLineView != null) {
            tagLineView.setText(tagLineText);
            // Null or blank text hides the view. setText runs first, so a hidden view still holds
            // the last value.
            tagLineView.setVisibility(tagLineText == null || StringsKt.isBlank(tagLineText) ? View.GONE : View.VISIBLE);
        }

        CharSequence synopsisText = synopsis;
        TextView synopsisView = this.synopsis;
        if (synopsisView != null) {
            synopsisView.setText(synopsisText);
            synopsisView.setVisibility(synopsisText == null || StringsKt.isBlank(synopsisText) ? View.GONE : View.VISIBLE);
        }
    }
}
