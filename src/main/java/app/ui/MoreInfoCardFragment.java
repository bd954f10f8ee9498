/*
 * Shows one program's details card: a blurred cover image, channel logo, title, a metadata line,
 * cast, tag line, synopsis, purchase or licence text, and a horizontal row of actions.
 * onViewCreated builds the actions adapter, registers its presenter with the presenter's image
 * provider, wires key handling and then calls bindDetails, which fills the views from the item and
 * the cached program metadata. Views are looked up lazily through requireView, so they can only be
 * read once the fragment's view exists. onResume puts focus back on the action row each time the
 * fragment resumes.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.Location;
import app.license.LicenseTimeLeftSource;
import app.ui3.ActionDispatcher;
import com.alrelio.diamondcore.base.data.model.MetadataProgram;
import com.alrelio.diamondcore.ui.common.ChannelLogoView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.authority.AuthoritiesManager;
import app.details.ProgrammeActionsCard;
import app.feed.ui.FeedItemFormatter;
import data.image.ImageUrlProvider;
import blur.BlurTransformation;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import app.card.PriceSpans;
import app.programcard.ProgramCardPresenter;
import app.programdetails.CardSeriesPresenter;
import providers.ImageProvider;
import app.resources4.Integers;
import app.resources4.LayoutIds;
import app.resources4.StringResources;
import app.resources4.ViewIds;

public final class MoreInfoCardFragment extends Fragment {
    public static final Companion Companion = new Companion();
    public static final String TAG = MoreInfoFragment.class.getName();
    /**
     * bindDetails branches on whether this is series or single data and looks up the cached
     * program by the series id or the asset id.
     */
    public final DetailOverviewData item;
    /**
     * Only its image provider is used, to register the adapter's presenter in onViewCreated.
     */
    public final CardDetailsFragment presenter;
    /**
     * Each lazy field runs its lookup once, on the first getValue call, and returns that same view
     * afterwards. The first call needs the fragment's view to exist, because requireView throws
     * otherwise.
     */
    public final Lazy<View> rootView = LazyKt.lazy(() -> requireView().findViewById(ViewIds.card_details));
    public final Lazy<AppCompatImageView> coverTileImageView = LazyKt.lazy(() -> requireView().findViewById(ViewIds.tile_image_cover));
    public final Lazy<HorizontalGridView> actionsView = LazyKt.lazy(() -> requireView().findViewById(ViewIds.details_overview_actions));
    /**
     * These lookups search under the card_details container through getRoot, so their ids must lie
     * inside it. The cover and actions views above are searched in the whole fragment view.
     */
    public final Lazy<TextView> categoryGenreDateCountryParentalGuidanceView = LazyKt.lazy(() -> getRoot(this).findViewById(ViewIds.card_category_genre_date_country_parental_guidance));
    public final Lazy<TextView> directorsActorsView = LazyKt.lazy(() -> getRoot(this).findViewById(ViewIds.card_directors_actors));
    public final Lazy<TextView> tagLineView = LazyKt.lazy(() -> getRoot(this).findViewById(ViewIds.card_tag_line));
    public final Lazy<TextView> synopsisView = LazyKt.lazy(() -> getRoot(this).findViewById(ViewIds.card_synopsis));
    public final Lazy<TextView> purchaseInfoTextView = LazyKt.lazy(() -> getRoot(this).findViewById(ViewIds.card_purchase_info_text));
    public final Lazy<TextView> titleView = LazyKt.lazy(() -> getRoot(this).findViewById(ViewIds.card_title));
    public final Lazy<ChannelLogoView> channelLogoView = LazyKt.lazy(() -> getRoot(this).findViewById(ViewIds.card_channel_logo));
    public final Lazy<View> purchaseInfoBoxView = LazyKt.lazy(() -> getRoot(this).findViewById(ViewIds.card_purchase_info_box));
    /**
     * Created in onViewCreated with a mode value that differs between series and single items.
     * Every use checks it for null.
     */
    public ProgrammeActionsCard adapter;

    /**
     * The layout id passed to super is inflated by the default onCreateView. Item and presenter
     * are kept in fields rather than in the arguments bundle.
     */
    public MoreInfoCardFragment(DetailOverviewData item, CardDetailsFragment presenter) {
        super(LayoutIds.more_info_card_fragment);
        this.item = item;
        this.presenter = presenter;
    }

    /**
     * Fills the card in four independent steps: cover and logo, the details text, the title, and
     * the purchase state. The details and title steps sit in labelled blocks, so a cache miss
     * exits only that block and leaves its views as they were. The purchase step runs only for
     * single items that have price options.
     */
    public final void bindDetails() {
        Bundle args = getArguments();
        // A transition image id from the arguments takes priority over the item's own id, so the
        // card can reuse the image of the view it was opened from.
        String tileImageId = args != null ? args.getString("card_transition_image_id") : null;
        SeriesDetailOverviewData seriesData = item instanceof SeriesDetailOverviewData ? (SeriesDetailOverviewData) item : null;
        String imageId;
        // Series data uses its series id. When the item is not a series or that id is null, the
        // feed item id is used instead, and that can also be null.
        if (seriesData == null || (imageId = seriesData.getSeriesId()) == null) {
            FeedItem feedItem = item.getFeedItem();
            imageId = feedItem != null ? feedItem.getId() : null;
        }
        ImageUrlProvider imageUrlProvider = ImageUrlProvider.getInstance();
        String sourceImageId = tileImageId == null ? imageId : tileImageId;
        // The image is requested at the landscape 16:9 pixel size from integer resources. Glide
        // then decodes it as a bitmap and blurs it with BlurTransformation before it is set on the
        // cover view.
        int width = getResources().getInteger(Integers.card_image_landscape_16_9_width_px);
        int height = getResources().getInteger(Integers.card_image_landscape_16_9_height_px);
        String imageUrl = imageUrlProvider.getImageUrl(sourceImageId, width, height, false);
        RequestBuilder<Bitmap> requestBuilder = ImageUrlProvider.getInstance().requestManager.asBitmap().load(imageUrl)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(10, 3)));
        requestBuilder.into(coverTileImageView.getValue());
        ChannelLogoView channelLogo = channelLogoView.getValue();
        // The logo is hidden when the item has no channel.
        channelLogo.setVisibility(item.getPlatformConfig() == null ? View.GONE : View.VISIBLE);
        channelLogo.setChannel(item.getPlatformConfig());

        DetailOverviewData detailsData = item;
        details:
        {
            MetadataProgram program;
            // These defaults stand for series items, which get no availability, no air time,
            // rating 0, no location or languages, and isSingle false. Only the single-item branch
            // fills them in.
            SpannableStringBuilder availabilityText = null;
            String airTime = null;
            int parentalRating = 0;
            FeedItemLocationAll location = null;
            List languages = null;
            boolean isSingle = false;
            if (detailsData instanceof SeriesDetailOverviewData) {
                // Metadata is read from the cache only. A miss skips the whole details block and
                // fetches nothing.
                program = MetadataProgram.Companion.getCached(((SeriesDetailOverviewData) detailsData).getSeriesId());
                if (program == null) {
                    break details;
                }
            } else if (detailsData instanceof SingleDetailOverviewData) {
                SingleDetailOverviewData single = (SingleDetailOverviewData) detailsData;
                program = MetadataProgram.Companion.getCached(single.getAssetId());
                if (program == null) {
                    break details;
                }
                Context context = getContext();
                // The best-score location drives the date, the availability text, the air time and
                // the parental rating below.
                FeedItemLocationAll currentLocation = single.getBestScoreLocation();
                int dayFormat = StringResources.day_format;
                int dayTimeFormat = StringResources.s_day_time_format;
                // A null kind is mapped to "" so the switch falls to the default branch. In that
                // branch a null location leaves the date null.
                String type = currentLocation != null ? currentLocation.getKind() : null;
                Date date;
                // Purchasable and scheduled locations are dated by their start date, the others by their broadcast date
                switch (type != null ? type : "") {
                    case "app":
                    case "est":
                    case "svod":
                    case "tvod":
                    case "scheduledevent":
                        date = currentLocation.getStartDate();
                        List<FeedItemLocationAll.MatchingScheduledRecording> recordings = currentLocation.getMatchingScheduledRecordings();
                        if (recordings != null) {
                            FeedItemLocationAll.MatchingScheduledRecording recording = CollectionsKt.getOrNull(recordings, 0);
                        }
                        break;
                    default:
                        date = currentLocation != null ? currentLocation.getEffectiveStartDate() : null;
                        break;
                }
                availabilityText = PriceSpans.spanBuilder.buildRecordingStatus(getContext(), single.getBestScoreLocation(), single.getMatchingRecLocation(), false, null);
                FeedItemLocationAll typeLocation = single.getBestScoreLocation();
                String locationType = typeLocation != null ? typeLocation.getKind() : null;
                // Only recordings, scheduled events and catch-up show an air time
                if (locationType != null
                        && (locationType.equals("recording") || locationType.equals("scheduledevent") || locationType.equals("catchup"))) {
                    // The air time joins a localized day label and the locale's short time through
                    // s_day_time_format, for example a day label plus "8:30 PM" in US English. A
                    // missing context or date gives "" rather than null.
                    if (context != null && date != null) {
                        airTime = context.getString(dayTimeFormat, FeedItemFormatter.formatDateLabel(context, date, dayFormat),
                                ((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.SHORT)).format(date));
                    } else {
                        airTime = "";
                    }
                }
                FeedItemLocationAll ratingLocation = single.getBestScoreLocation();
                FeedItem locationItem;
                // The parental age is taken from the location's parent feed item. Without one, the
                // rating stays 0.
                if (ratingLocation != null && (locationItem = ratingLocation.getParentFeedItem()) != null) {
                    parentalRating = locationItem.getParentalAge();
                }
                location = single.getBestScoreLocation();
                // Every location of the single item is passed to the formatter as the languages
                // source.
                languages = single.getLocations();
                isSingle = true;
            } else {
                program = null;
            }
            String tagLine = program.getShortSynopsis();
            // The synopsis prefers the "Full" text and then the "Medium" text.
            String synopsis = MetadataProgram.Companion.findTranslation(program.synopses, new String[]{"Full", "Medium"}, true);
            program.getEpisodeLabel();
            String genre = program.getFirstGenre();
            String releaseDate = program.getReleaseDate();
            String country = program.getCountry();
            List<String> directors = program.getCreditNames("Director", 2);
            List<String> actors = program.getCreditNames("Actor", 5);
            // A tag line equal to the synopsis is dropped so the same text does not appear twice.
            // Two nulls also count as equal.
            if (Objects.equals(tagLine, synopsis)) {
                tagLine = null;
            }
            // The base language code from resources is handed to the formatter along with the
            // rating, location and locations of single items.
            SpannableStringBuilder detailsText = FeedItemFormatter.buildDetailsText(getContext(), genre, releaseDate, country, parentalRating,
                    location, languages, isSingle, requireActivity().getString(StringResources.base_language_iso639_1));
            String separator = requireActivity().getString(StringResources.join_separator);
            // Availability, air time and the details text are joined with the localized separator
            // into one line. The line is hidden when the joined result is empty.
            SpannableStringBuilder joinedText = FeedItemFormatter.joinWithSeparator(separator, availabilityText, airTime, detailsText);
            TextView categoryTextView = categoryGenreDateCountryParentalGuidanceView.getValue();
            categoryTextView.setText(joinedText, TextView.BufferType.SPANNABLE);
            categoryTextView.setVisibility(joinedText.length() == 0 ? View.GONE : View.VISIBLE);
            SpannableStringBuilder castText = FeedItemFormatter.buildCastLine(getContext(), directors, actors);
            TextView castTextView = directorsActorsView.getValue();
            castTextView.setText(castText, TextView.BufferType.SPANNABLE);
            castTextView.setVisibility(castText.length() == 0 ? View.GONE : View.VISIBLE);
            TextView tagLineTextView = tagLineView.getValue();
            tagLineTextView.setText(tagLine);
            // Null and whitespace-only text both hide the view. The synopsis below follows the
            // same rule.
            tagLineTextView.setVisibility(tagLine == null || StringsKt.isBlank(tagLine) ? View.GONE : View.VISIBLE);
            TextView synopsisTextView = getSynopsisView();
            synopsisTextView.setText(synopsis);
            synopsisTextView.setVisibility(synopsis == null || StringsKt.isBlank(synopsis) ? View.GONE : View.VISIBLE);
        }

        // The title step repeats the cache lookup with the same ids, so a cache miss skips the
        // title independently of the details block.
        DetailOverviewData titleData = item;
        title:
        {
            MetadataProgram program;
            if (titleData instanceof SeriesDetailOverviewData) {
                program = MetadataProgram.Companion.getCached(((SeriesDetailOverviewData) titleData).getSeriesId());
                if (program == null) {
                    break title;
                }
            } else if (titleData instanceof SingleDetailOverviewData) {
                program = MetadataProgram.Companion.getCached(((SingleDetailOverviewData) titleData).getAssetId());
                if (program == null) {
                    break title;
                }
            } else {
                program = null;
            }
            String titleText = program.getTitle();
            TextView titleTextView = titleView.getValue();
            titleTextView.setText(titleText);
            titleTextView.setVisibility(titleText == null || StringsKt.isBlank(titleText) ? View.GONE : View.VISIBLE);
        }

        DetailOverviewData priceData = item;
        // Series cards skip this step and keep the adapter's initial rows.
        if (priceData instanceof SingleDetailOverviewData) {
            PriceOptions priceOptions = ((SingleDetailOverviewData) priceData).getPriceOptions();
            if (priceOptions != null) {
                FeedItem feedItem = priceOptions.getFeedItem();
                Map priceOptionsMap = priceOptions.getPriceOptionsMap();
                List<Location> purchaseLocations = priceOptions.getPurchaseLocations();
                kotlin.Pair<Location, LicenseTimeLeftSource> purchase = priceOptions.getPurchase();
                // When the item is restricted and there is neither a purchase nor an svod
                // location, the adapter re-sets its controls row. In every other case, including
                // unrestricted items, the recording row is set from that same controls row.
                if (AuthoritiesManager.INSTANCE.isRestricted(feedItem)) {
                    boolean hasSvod = false;
                    for (Location purchaseLocation : purchaseLocations) {
                        // A location counts as svod when its feed item id equals "svod". The first
                        // match ends the scan.
                        if (Objects.equals(purchaseLocation.getFeedItemId(), "svod")) {
                            hasSvod = true;
                            break;
                        }
                    }
                    if (purchase == null && !hasSvod) {
                        ProgrammeActionsCard actionsCard = adapter;
                        if (actionsCard != null) {
                            actionsCard.setControlsRow(actionsCard.getControlsRow());
                        }
                    } else {
                        ProgrammeActionsCard actionsCard = adapter;
                        if (actionsCard != null) {
                            actionsCard.setRecordingRow(actionsCard.getControlsRow());
                        }
                    }
                } else {
                    ProgrammeActionsCard actionsCard = adapter;
                    if (actionsCard != null) {
                        actionsCard.setRecordingRow(actionsCard.getControlsRow());
                    }
                }
                ProgrammeActionsCard actionsCard = adapter;
                if (actionsCard != null) {
                    // The whole range is marked changed so the grid rebinds every action after the
                    // row switch.
                    actionsCard.notifyItemRangeChanged(0, actionsCard.getItemCount());
                }
                // Restricted items show purchase text. Unrestricted items hide the purchase text
                // view.
                if (AuthoritiesManager.INSTANCE.isRestricted(feedItem)) {
                    TextView purchaseInfoText = purchaseInfoTextView.getValue();
                    boolean hasSvod = false;
                    for (Location purchaseLocation : purchaseLocations) {
                        if (Objects.equals(purchaseLocation.getFeedItemId(), "svod")) {
                            hasSvod = true;
                            break;
                        }
                    }
                    CharSequence purchaseText;
                    // With no purchase and no svod, the view is enabled and shows the price
                    // options summary. A purchase without svod shows the disabled licence info.
                    // When svod is present, the disabled price summary is shown.
                    if (purchase == null && !hasSvod) {
                        purchaseInfoText.setEnabled(true);
                        FragmentActivity activity = requireActivity();
                        purchaseText = PriceSpans.spanBuilder.buildPriceOptionsSummary(activity, priceOptionsMap,
                                requireActivity().getString(StringResources.join_separator));
                    } else {
                        purchaseInfoText.setEnabled(false);
                        if (purchase != null && !hasSvod) {
                            FragmentActivity activity = requireActivity();
                            purchaseText = PriceSpans.spanBuilder.buildLicenseInfo(activity, purchase, true);
                        } else {
                            FragmentActivity activity = requireActivity();
                            purchaseText = PriceSpans.spanBuilder.buildPriceOptionsSummary(activity, priceOptionsMap,
                                    requireActivity().getString(StringResources.join_separator));
                        }
                    }
                    // The view is hidden when the chosen text is empty.
                    purchaseInfoText.setVisibility(purchaseText.length() == 0 ? View.GONE : View.VISIBLE);
                    purchaseInfoText.setText(purchaseText, TextView.BufferType.SPANNABLE);
                } else {
                    purchaseInfoTextView.getValue().setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the card always starts with focus on the actions.
        getActionsView().requestFocus();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (item instanceof SeriesDetailOverviewData) {
            FragmentActivity activity = requireActivity();
            adapter = new ProgrammeActionsCard(activity, 6789);
        } else {
            FragmentActivity activity = requireActivity();
            adapter = new ProgrammeActionsCard(activity, 7907);
        }
        ProgrammeActionsCard actionsCard = adapter;
        if (actionsCard != null) {
            // attachPresenter runs before the adapter's presenter is handed to the image provider
            // below.
            actionsCard.attachPresenter();
        }
        ImageProvider imageProvider = presenter.getImageProvider();
        // The image provider may be a program presenter or a series presenter. Whichever it is
        // receives the adapter's presenter, through addListener or addSeason; any other provider
        // type gets nothing.
        ProgramCardPresenter programCardPresenter = imageProvider instanceof ProgramCardPresenter ? (ProgramCardPresenter) imageProvider : null;
        if (programCardPresenter != null) {
            ProgrammeActionsCard currentAdapter = adapter;
            programCardPresenter.addListener(currentAdapter != null ? currentAdapter.presenter : null);
        }
        ImageProvider seriesImageProvider = presenter.getImageProvider();
        CardSeriesPresenter cardSeriesPresenter = seriesImageProvider instanceof CardSeriesPresenter ? (CardSeriesPresenter) seriesImageProvider : null;
        if (cardSeriesPresenter != null) {
            ProgrammeActionsCard currentAdapter = adapter;
            cardSeriesPresenter.addSeason(currentAdapter != null ? currentAdapter.presenter : null);
        }
        // The adapter is attached before bindDetails, so the row changes and the range
        // notification there reach the grid.
        getActionsView().setAdapter(adapter);
        getActionsView().setOnUnhandledKeyListener(new ActionDispatcher(this, null, 12));
        // ScrollingMovementMethod lets the synopsis scroll inside its own bounds. Its key listener
        // then takes care of moving focus out of it.
        getSynopsisView().setMovementMethod(new ScrollingMovementMethod());
        getSynopsisView().setOnKeyListener(new FocusKeyListener(this, 0));
        // Called last, once the adapter exists, so the purchase step can switch its rows.
        bindDetails();
    }

    /**
     * Static accessor used by the lazy lookups. It forces the card_details container lookup on
     * first use.
     */
    public static final View getRoot(MoreInfoCardFragment fragment) {
        return fragment.rootView.getValue();
    }

    public final HorizontalGridView getActionsView() {
        return actionsView.getValue();
    }

    public final TextView getSynopsisView() {
        return synopsisView.getValue();
    }

    public static final class Companion {}
}
